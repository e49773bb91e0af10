/*
 * Models a list of candidates plus optional usage metadata, under the keys candidates and
 * usageMetadata. The serializer for the candidates list sits in slot 0 of a static Lazy array, and
 * childSerializers, deserialize and serialize all read that slot through getValue(). The usage
 * element uses GeminiUsage.$serializer directly. Decoding sets one mask bit per field read. The
 * mask constructor fills an absent list with Constants.EMPTY_LIST and an absent usage with null.
 * Encoding leaves out fields equal to those defaults unless the encoder asks for defaults.
 */
package com.garveno.baic2.core.network.provider.gemini;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassSerializer;
import unnamed.Constants;
import unnamed.ElementEncoder;
import unnamed.ElementSelector;
import unnamed.EmptySerializers;
import unnamed.GeneratedDescriptor;
import unnamed.HiddenApi;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.Lazy;
import unnamed.Log2;
import unnamed.ObjectsUtil;
import unnamed.SerializerFactory;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Structures;

public final class GeminiChunk {
    public static final Companion Companion = new Companion();
    // Lazily created child serializers, indexed by element; only the list element needs one.
    public static final Lazy[] serializers;
    /**
     * hashCode dereferences this field without a null check, unlike usageMetadata.
     */
    public final List candidates;
    public final GeminiUsage usageMetadata;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Slot 0 holds the candidates list serializer, built from this factory when it is first
        // needed. Slot 1 stays null because the usage element needs no lazy serializer.
        SerializerFactory candidatesFactory = new SerializerFactory((byte) 17);
        LazyMode mode = LazyMode.PUBLICATION;
        serializers = new Lazy[]{Lazies.lazy(mode, candidatesFactory), null};
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeminiChunk)) return false;
        GeminiChunk geminiChunk = (GeminiChunk) other;
        if (!ObjectsUtil.areEqual(this.candidates, geminiChunk.candidates)) return false;
        if (!ObjectsUtil.areEqual(this.usageMetadata, geminiChunk.usageMetadata)) return false;
        return true;
    }

    public int hashCode() {
        int iHashCode = this.candidates.hashCode() * 31;
        GeminiUsage geminiUsage = this.usageMetadata;
        return iHashCode + (geminiUsage == null ? 0 : geminiUsage.hashCode());
    }

    public String toString() {
        return "GeminiChunk(candidates=" + this.candidates + ", usage=" + this.usageMetadata + ")";
    }

    // Deserialization constructor: missing candidates default to an empty list, a missing usage to null.
    public GeminiChunk(int i, List list, GeminiUsage geminiUsage) {
        // For example, mask 2 (only usage seen) gives candidates = Constants.EMPTY_LIST rather
        // than the null local from deserialize.
        this.candidates = (i & 1) == 0 ? Constants.EMPTY_LIST : list;
        if ((i & 2) == 0) {
            this.usageMetadata = null;
        } else {
            this.usageMetadata = geminiUsage;
        }
    }

    @HiddenApi
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiChunk", INSTANCE, 2);
            generatedDescriptor.addElement("candidates", true);
            generatedDescriptor.addElement("usageMetadata", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Reads the same Lazy slot 0 that deserialize and serialize use, so all three work
            // with the serializer from one factory.
            return new KSerializer[]{(KSerializer) GeminiChunk.serializers[0].getValue(), ElementSelector.nullable(GeminiUsage.$serializer.INSTANCE)};
        }

        @Override
        public final GeminiChunk deserialize(Decoder decoder) {
            StructureDecoder structure = Structures.begin(decoder, descriptor);
            Lazy[] childSerializers = GeminiChunk.serializers;
            boolean reading = true;
            int mask = 0;
            List candidates = null;
            GeminiUsage usage = null;
            // Read elements until the decoder reports the end of the structure (-1).
            while (reading) {
                int index = structure.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The list decoded so far is passed as the previous value, and the serializer
                    // is fetched from slot 0 on each read.
                    candidates = (List) structure.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), candidates);
                    mask |= 1;
                } else if (index == 1) {
                    usage = (GeminiUsage) structure.decodeNullableSerializableElement(descriptor, 1, GeminiUsage.$serializer.INSTANCE, usage);
                    mask |= 2;
                } else {
                    // Any index other than -1, 0 or 1 is passed to Log2.throwUnknownField.
                    Log2.throwUnknownField(index);
                    return null;
                }
            }
            structure.endStructure(descriptor);
            return new GeminiChunk(mask, candidates, usage);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiChunk chunk) {
            GeminiUsage usage = chunk.usageMetadata;
            List candidates = chunk.candidates;
            StructureEncoder structure = Structures.begin(encoder, descriptor);
            Lazy[] childSerializers = GeminiChunk.serializers;
            // Default values (empty list, null) are only written when the format asks for defaults.
            if (structure.shouldEncodeDefaults(descriptor) || !ObjectsUtil.areEqual(candidates, Constants.EMPTY_LIST)) {
                // For example, with defaults off, a chunk with the empty default list and a usage
                // writes only usageMetadata. Decoding that restores the empty list through the
                // mask constructor.
                KSerializer candidatesSerializer = (KSerializer) childSerializers[0].getValue();
                ((ElementEncoder) structure).encodeSerializableElement(descriptor, 0, candidatesSerializer, candidates);
            }
            if (structure.shouldEncodeDefaults(descriptor) || usage != null) {
                structure.encodeNullableSerializableElement(descriptor, 1, GeminiUsage.$serializer.INSTANCE, usage);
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
            serialize(encoder, (GeminiChunk) value);
        }
    }
}
