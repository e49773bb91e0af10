/*
 * Holds two optional token counts, one for the prompt and one for candidates, plus the
 * kotlinx.serialization serializer that reads and writes them. Deserialize reads elements by index
 * into locals and records which ones arrived in a bit mask. It then passes the mask and the values
 * to the constructor, which keeps a value only when its bit is set. Serialize writes each count
 * when it is non-null or when q(descriptor) is true. Companion.serializer returns the one shared
 * $serializer instance, whose static descriptor lists both elements.
 */
package com.garveno.baic2.core.network.provider.gemini;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.ElementSelector;
import unnamed.EmptySerializers;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Log2;
import unnamed.LongSerializer;
import unnamed.ObjectsUtil;
import unnamed.HiddenDeclaration;
import unnamed.Structures;

// Token usage statistics
public final class GeminiUsage {
    public static final Companion Companion = new Companion();
    public final Long promptTokenCount;
    public final Long candidatesTokenCount;

    /**
     * n is a presence mask: value 1 keeps promptTokenCount and value 2 keeps candidatesTokenCount,
     * and a clear bit nulls that field whatever argument was passed. For example, n=2 with (5L,
     * 7L) gives prompt null and candidates 7.
     */
    public GeminiUsage(int n, Long promptTokenCount, Long candidatesTokenCount) {
        if ((n & 1) == 0) {
            this.promptTokenCount = null;
        } else {
            this.promptTokenCount = promptTokenCount;
        }
        if ((n & 2) == 0) {
            this.candidatesTokenCount = null;
        } else {
            this.candidatesTokenCount = candidatesTokenCount;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiUsage)) {
            return false;
        }
        GeminiUsage geminiUsage = (GeminiUsage) obj;
        if (!ObjectsUtil.areEqual(this.promptTokenCount, geminiUsage.promptTokenCount)) {
            return false;
        }
        return ObjectsUtil.areEqual(this.candidatesTokenCount, geminiUsage.candidatesTokenCount);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        Long l = this.promptTokenCount;
        // The result is the prompt hash times 31 plus the candidates hash, with null counting as
        // 0. For example, prompt null and candidates 3L gives 0*31 + 3 = 3.
        int hashCode2 = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.candidatesTokenCount;
        if (l2 != null) {
            hashCode = l2.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode2 + hashCode;
    }

    @Override
    public final String toString() {
        return "GeminiUsage(promptTokenCount=" + this.promptTokenCount + ", candidatesTokenCount=" + this.candidatesTokenCount + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer geminiUsageSerializer = new $serializer();
            INSTANCE = geminiUsageSerializer;
            // The order of addElement calls fixes element indices 0 and 1, which the decode switch
            // cases and the encode calls rely on.
            GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiUsage", geminiUsageSerializer, 2);
            descriptorBuilder.addElement("promptTokenCount", true);
            descriptorBuilder.addElement("candidatesTokenCount", true);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Each element wraps LongSerializer with ElementSelector.nullable, matching the Long
            // fields that may hold null.
            KSerializer nullable = ElementSelector.nullable(LongSerializer.INSTANCE);
            return new KSerializer[]{nullable, ElementSelector.nullable(LongSerializer.INSTANCE)};
        }

        @Override
        public final GeminiUsage deserialize(Decoder decoder) {
            // A null decoder throws NullPointerException here, before any structure is opened.
            decoder.getClass();
            SerialDescriptor descriptor2 = this.descriptor;
            CompositeDecoder beginStructure = Structures.begin(decoder, descriptor2);
            Long l = null;
            Long l2 = null;
            boolean z = true;
            int i2 = 0;
            // Elements may arrive in any order or not at all; an absent element leaves its mask
            // bit clear, so the constructor stores null for it.
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    // An index of -1 ends the loop.
                    case -1:
                        z = false;
                        break;
                    case 0:
                        // The current value of l is passed in as the previous value, so a repeated
                        // element is decoded with the earlier result at hand.
                        l = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 0, LongSerializer.INSTANCE, l);
                        i2 |= 1;
                        break;
                    case 1:
                        l2 = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 1, LongSerializer.INSTANCE, l2);
                        i2 |= 2;
                        break;
                    default:
                        Log2.throwUnknownIndex(decodeElementIndex);
                        return null;
                }
            }
            // The structure is closed only after all elements are read and before the object is
            // built.
            beginStructure.endStructure(descriptor2);
            return new GeminiUsage(i2, l, l2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return this.descriptor;
        }

        public final void serialize(Encoder encoder, GeminiUsage geminiUsage) {
            encoder.getClass();
            geminiUsage.getClass();
            SerialDescriptor descriptor2 = this.descriptor;
            CompositeEncoder beginStructure = Structures.begin(encoder, descriptor2);
            // A null count is skipped unless q(descriptor2) returns true, so absent values are
            // normally left out of the output.
            if (beginStructure.q(descriptor2) || geminiUsage.promptTokenCount != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 0, LongSerializer.INSTANCE, geminiUsage.promptTokenCount);
            }
            if (beginStructure.q(descriptor2) || geminiUsage.candidatesTokenCount != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 1, LongSerializer.INSTANCE, geminiUsage.candidatesTokenCount);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // GeminiUsage has no type parameters, so this returns the shared empty array.
            return EmptySerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // This untyped overload casts its argument, so passing anything other than a
            // GeminiUsage throws ClassCastException.
            serialize(encoder, (GeminiUsage) o);
        }
    }
}
