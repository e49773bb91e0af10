/*
 * Models a message content with an optional role and a required parts list, under the keys role
 * and parts. The nested $serializer takes the parts list serializer from slot 1 of a static Lazy
 * array and decodes elements by index while building a mask. It then hands the mask to the
 * three-argument constructor, which fails when parts was not read and leaves a missing role as
 * null. Encoding writes role only when it is non-null or when defaults are requested, and writes
 * parts unconditionally. GeminiCandidate embeds this serializer, so these rules apply to each
 * candidate's content.
 */
package com.garveno.baic2.core.network.provider.gemini;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassSerializer;
import unnamed.ElementEncoder;
import unnamed.ElementSelector;
import unnamed.EmptySerializers;
import unnamed.FieldPresence;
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
import unnamed.TextSerializer;
import unnamed.Structures;

public final class GeminiContent {
    public static final Companion Companion = new Companion();
    // Lazily created child serializers, indexed by element; only the list element needs one.
    public static final Lazy[] serializers;
    public final String role;
    public final List parts;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Slot 1 holds the parts list serializer, built from this factory when first needed. Slot
        // 0 is null because role uses TextSerializer directly.
        SerializerFactory partsFactory = new SerializerFactory((byte) 18);
        serializers = new Lazy[]{null, Lazies.lazy(LazyMode.PUBLICATION, partsFactory)};
    }

    // Deserialization constructor: parts (bit 1) is required, a missing role stays null.
    public GeminiContent(String str, List list, int i) {
        // Mask 1 (role only) gives 1 & 2 = 0, not 2, so content without parts fails. Masks 2 and 3
        // pass.
        if (2 != (i & 2)) {
            FieldPresence.throwMissing(i, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) == 0) {
            this.role = null;
        } else {
            this.role = str;
        }
        this.parts = list;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeminiContent)) return false;
        GeminiContent geminiContent = (GeminiContent) other;
        if (!ObjectsUtil.areEqual(this.role, geminiContent.role)) return false;
        if (!ObjectsUtil.areEqual(this.parts, geminiContent.parts)) return false;
        return true;
    }

    public int hashCode() {
        String str = this.role;
        // The parts hash is added unscaled, and the role hash is multiplied by 31. For example, a
        // null role with an empty parts list gives 1 + 0 = 1, since an empty List hashes to 1.
        return this.parts.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    public String toString() {
        return "GeminiContent(role=" + this.role + ", parts=" + this.parts + ")";
    }

    public GeminiContent(String str, List parts) {
        // getClass() throws NullPointerException for a null parts list. Role is not checked and
        // may be null.
        parts.getClass();
        this.role = str;
        this.parts = parts;
    }

    @HiddenApi
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiContent", INSTANCE, 2);
            generatedDescriptor.addElement("role", true);
            // false makes parts required, matching the bit-2 check in the mask constructor. Role
            // is marked true and may be absent.
            generatedDescriptor.addElement("parts", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = GeminiContent.serializers;
            // The role serializer goes through ElementSelector.nullable, and parts takes its list
            // serializer from Lazy slot 1.
            return new KSerializer[]{ElementSelector.nullable(TextSerializer.INSTANCE), (KSerializer) childSerializers[1].getValue()};
        }

        @Override
        public final GeminiContent deserialize(Decoder decoder) {
            StructureDecoder structure = Structures.begin(decoder, descriptor);
            Lazy[] childSerializers = GeminiContent.serializers;
            boolean reading = true;
            int mask = 0;
            String role = null;
            List parts = null;
            // Read elements until the decoder reports the end of the structure (-1).
            while (reading) {
                int index = structure.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    role = (String) structure.decodeNullableSerializableElement(descriptor, 0, TextSerializer.INSTANCE, role);
                    mask |= 1;
                } else if (index == 1) {
                    // The list decoded so far is passed as the previous value. Its bit 2 is what
                    // the constructor's required check looks for.
                    parts = (List) structure.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), parts);
                    mask |= 2;
                } else {
                    Log2.throwUnknownField(index);
                    return null;
                }
            }
            structure.endStructure(descriptor);
            // In this mask constructor the mask comes last, so arguments are passed as role,
            // parts, mask, unlike the other classes' constructors.
            return new GeminiContent(role, parts, mask);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiContent content) {
            String role = content.role;
            StructureEncoder structure = Structures.begin(encoder, descriptor);
            Lazy[] childSerializers = GeminiContent.serializers;
            // A null role is the default and is only written when the format asks for defaults.
            if (structure.shouldEncodeDefaults(descriptor) || role != null) {
                structure.encodeNullableSerializableElement(descriptor, 0, TextSerializer.INSTANCE, role);
            }
            // Parts has no default, so it is written with no shouldEncodeDefaults check and
            // appears in every encoded content, even when empty.
            KSerializer partsSerializer = (KSerializer) childSerializers[1].getValue();
            List parts = content.parts;
            ((ElementEncoder) structure).encodeSerializableElement(descriptor, 1, partsSerializer, parts);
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
            serialize(encoder, (GeminiContent) value);
        }
    }
}
