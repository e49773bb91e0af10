/*
 * Holds one chat message as a role string plus a content list, and maps it to and from a
 * two-element structure through kotlinx.serialization. Companion.serializer returns the single
 * $serializer instance. That instance writes role as element 0 and content as element 1, and reads
 * them back in whatever order the decoder reports. The content serializer comes from the shared
 * static serializers array, so the static initializer must run before any encode or decode.
 * Decoding goes through the mask-checking constructor, while the two-argument constructor skips
 * that check.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import unnamed.LazyMode;
import unnamed.DeprecatedApi;
import unnamed.Log2;
import unnamed.Lazy;
import unnamed.EmptyArrays;
import unnamed.StreamingStructureEncoder;
import unnamed.SerializerInitializer;
import unnamed.LazyFactory;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.MissingFieldReporter;
import unnamed.StructureDecoder;
import unnamed.ObjectsUtil;
import unnamed.Structures;

public final class AnthropicMessage {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position. Slot 0 is null because role uses StringSerializer directly, and
     * slot 1 holds the serializer for content. childSerializers, deserialize and serialize all
     * read slot 1 through getValue.
     */
    public static final Lazy[] serializers;
    public final String role;
    public final List content;

    static {
        SerializerInitializer contentSerializer = new SerializerInitializer((byte) 12);
        serializers = new Lazy[]{null, LazyFactory.create(LazyMode.PUBLICATION, contentSerializer)};
    }

    // Used by the serializer; seen has one bit per decoded field.
    public AnthropicMessage(String role, List content, int seen) {
        // Both elements are required, so both low bits must be set: role sets bit 1 and content
        // sets bit 2. With only role decoded, seen is 1, and 1 & 3 is 1, not 3, so the seen and
        // required masks go to MissingFieldReporter.report and construction never gets past this
        // block.
        if (3 != (seen & 3)) {
            MissingFieldReporter.report(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.role = role;
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnthropicMessage)) {
            return false;
        }
        AnthropicMessage message = (AnthropicMessage) other;
        if (!ObjectsUtil.areEqual(role, message.role)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(content, message.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * role hash + content hash. With a role hash of 5 and a
        // content hash of 7 the result is 162. It uses the same two fields that equals compares.
        int result = role.hashCode() * 31;
        return content.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "AnthropicMessage(role=" + role + ", content=" + content + ")";
    }

    /**
     * Direct constructor; unlike the serializer path it checks nothing, so the caller supplies
     * both values.
     */
    public AnthropicMessage(String role, List content) {
        this.role = role;
        this.content = content;
    }

    @DeprecatedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generated = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicMessage", INSTANCE, 2);
            generated.addElement("role", false);
            generated.addElement("content", false);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = AnthropicMessage.serializers;
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazySerializers[1].getValue()};
        }

        @Override
        public final AnthropicMessage deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureDecoder reader = Structures.begin(decoder, descriptor);
            Lazy[] lazySerializers = AnthropicMessage.serializers;
            // The loop runs until decodeElementIndex returns -1. Meanwhile seen records which of
            // the two elements arrived, so the constructor can reject a structure that is missing
            // either.
            int reading = 1;
            int seen = 0;
            String role = null;
            List content = null;
            while (reading != 0) {
                int index = reader.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // The current content value is passed as the previous value, so a
                            // repeated content element is decoded with the earlier one available
                            // to the serializer.
                            content = (List) reader.decodeSerializableElement(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), content);
                            seen |= 2;
                            continue;
                        }
                        // Any index other than -1, 0 or 1 goes to Log2.unknownField; null is
                        // returned only if that call returns.
                        Log2.unknownField(index);
                        return null;
                    }
                    role = reader.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            reader.endStructure(descriptor);
            return new AnthropicMessage(role, content, seen);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AnthropicMessage message) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureEncoder output = Structures.begin(encoder, descriptor);
            Lazy[] lazySerializers = AnthropicMessage.serializers;
            String role = message.role;
            // Element writes go through the StreamingStructureEncoder view of the same encoder.
            // Both elements are written unconditionally because neither is optional, and
            // endStructure on the original reference closes the structure.
            StreamingStructureEncoder streaming = (StreamingStructureEncoder) output;
            streaming.encodeStringElement(descriptor, 0, role);
            streaming.encodeSerializableElement(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), message.content);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyArrays.SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AnthropicMessage) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
