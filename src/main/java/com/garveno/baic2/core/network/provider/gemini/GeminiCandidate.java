/*
 * Represents one candidate with optional content and an optional finish reason, under the keys
 * content and finishReason. The nested $serializer embeds GeminiContent's own serializer for the
 * content element, so decoding a candidate recurses into GeminiContent.$serializer and its
 * required-field check. A missing element ends up null through the mask constructor. Encoding
 * omits null elements unless the encoder requests defaults. Equality and hashing treat two null
 * fields as equal and hash a null field as 0.
 */
package com.garveno.baic2.core.network.provider.gemini;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassSerializer;
import unnamed.ElementSelector;
import unnamed.EmptySerializers;
import unnamed.GeneratedDescriptor;
import unnamed.HiddenApi;
import unnamed.Log2;
import unnamed.ObjectsUtil;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.TextSerializer;
import unnamed.Structures;

public final class GeminiCandidate {
    public static final Companion Companion = new Companion();
    public final GeminiContent content;
    public final String finishReason;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeminiCandidate)) return false;
        GeminiCandidate geminiCandidate = (GeminiCandidate) other;
        if (!ObjectsUtil.areEqual(this.content, geminiCandidate.content)) return false;
        if (!ObjectsUtil.areEqual(this.finishReason, geminiCandidate.finishReason)) return false;
        return true;
    }

    public int hashCode() {
        GeminiContent geminiContent = this.content;
        // For example, content null and finishReason "x" give 0 * 31 + "x".hashCode() = 120.
        int iHashCode = (geminiContent == null ? 0 : geminiContent.hashCode()) * 31;
        String str = this.finishReason;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "GeminiCandidate(content=" + this.content + ", finishReason=" + this.finishReason + ")";
    }

    // Deserialization constructor: a field whose bit is missing from the mask stays null.
    public GeminiCandidate(int i, GeminiContent geminiContent, String str) {
        // Each bit is tested on its own. Mask 2 keeps the finish reason and sets content to null
        // even if a content value was passed in.
        if ((i & 1) == 0) {
            this.content = null;
        } else {
            this.content = geminiContent;
        }
        if ((i & 2) == 0) {
            this.finishReason = null;
        } else {
            this.finishReason = str;
        }
    }

    @HiddenApi
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiCandidate", INSTANCE, 2);
            // Both elements are marked true, so an empty structure decodes to a candidate with two
            // nulls.
            generatedDescriptor.addElement("content", true);
            generatedDescriptor.addElement("finishReason", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Content reuses GeminiContent's serializer instance, so any change to GeminiContent's
            // elements changes the shape of this element as well.
            return new KSerializer[]{ElementSelector.nullable(GeminiContent.$serializer.INSTANCE), ElementSelector.nullable(TextSerializer.INSTANCE)};
        }

        @Override
        public final GeminiCandidate deserialize(Decoder decoder) {
            StructureDecoder structure = Structures.begin(decoder, descriptor);
            boolean reading = true;
            int mask = 0;
            GeminiContent content = null;
            String finishReason = null;
            // Read elements until the decoder reports the end of the structure (-1).
            while (reading) {
                int index = structure.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // This runs GeminiContent's deserializer, which fails if the nested object has
                    // no parts. The content read so far is passed as the previous value.
                    content = (GeminiContent) structure.decodeNullableSerializableElement(descriptor, 0, GeminiContent.$serializer.INSTANCE, content);
                    mask |= 1;
                } else if (index == 1) {
                    finishReason = (String) structure.decodeNullableSerializableElement(descriptor, 1, TextSerializer.INSTANCE, finishReason);
                    mask |= 2;
                } else {
                    // Any index other than -1, 0 or 1 is passed to Log2.throwUnknownField.
                    Log2.throwUnknownField(index);
                    return null;
                }
            }
            structure.endStructure(descriptor);
            return new GeminiCandidate(mask, content, finishReason);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiCandidate candidate) {
            String finishReason = candidate.finishReason;
            GeminiContent content = candidate.content;
            StructureEncoder structure = Structures.begin(encoder, descriptor);
            // Null values are the defaults and are only written when the format asks for defaults.
            if (structure.shouldEncodeDefaults(descriptor) || content != null) {
                // With defaults off, a candidate with null content and a set finishReason writes
                // only finishReason. Decoding that yields mask 2 and null content again.
                structure.encodeNullableSerializableElement(descriptor, 0, GeminiContent.$serializer.INSTANCE, content);
            }
            if (structure.shouldEncodeDefaults(descriptor) || finishReason != null) {
                structure.encodeNullableSerializableElement(descriptor, 1, TextSerializer.INSTANCE, finishReason);
            }
            structure.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method. A value of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (GeminiCandidate) value);
        }
    }
}
