/*
 * Models a smaller block with a required type and optional id and name, together with a
 * kotlinx.serialization serializer. It follows the same pattern as AnthropicBlock. deserialize
 * gathers the three elements by index into local variables and a presence mask, and the mask
 * constructor throws on a missing type and sets to null any field whose bit is clear. serialize
 * always writes type, and writes id and name when writer.q reports true or the value is non-null.
 * Positions 0, 1 and 2 are shared by the descriptor, childSerializers, the decode branches and the
 * mask bits 1, 2 and 4.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeEncoder;
import unnamed.HiddenDeclaration;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.StreamingEncoder;
import unnamed.Log2;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.CompositeDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.StringBuilderUtil;
import unnamed.Structures;

public final class AnthropicContentBlock {
    public static final Companion Companion = new Companion();

    public final String id;

    public final String name;

    public final String type;

    // Bit n of i is set when field n was present in the decoded input; "type" is required.
    public AnthropicContentBlock(int i, String type, String id, String name) {
        // If bit 0 is clear, the object is not built: should PluginExceptionsKt.throwMissingFieldException return, throw null raises a
        // NullPointerException.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        // Example: i = 5 (bits 0 and 2) keeps type and name and sets id to null whatever id
        // argument was passed.
        if ((i & 2) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((i & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnthropicContentBlock)) {
            return false;
        }
        AnthropicContentBlock anthropicContentBlock = (AnthropicContentBlock) obj;
        // Fields are compared with Intrinsics.areEqual, under which two nulls count as equal.
        if (!Intrinsics.areEqual(this.type, anthropicContentBlock.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, anthropicContentBlock.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, anthropicContentBlock.name);
    }

    @Override
    public final int hashCode() {
        // Uses the same field order as equals. A null id or name adds 0, but type is dereferenced
        // directly, so a null type would throw here.
        int hash = this.type.hashCode() * 31;
        String id = this.id;
        int hash2 = (hash + (id == null ? 0 : id.hashCode())) * 31;
        String name = this.name;
        return hash2 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the text AnthropicContentBlock(type=..., id=..., name=...) with the fields in
        // declaration order.
        return StringBuilderUtil.appendAndBuild(
                StringBuilderUtil.newBuilder("AnthropicContentBlock(type=", this.type, ", id=", this.id, ", name="),
                this.name, ")");
    }

    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The 3 is the element count. Each later addElement call must line up with it and with
            // the array in childSerializers.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.garveno.baic2.core.network.provider.anthropic.AnthropicContentBlock", serializer, 3);
            // The second argument of addElement marks optionality, so only type is required. An
            // object without type makes the mask constructor throw.
            generatedDescriptor.addElement("type", false);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("name", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Same order as the descriptor; only id and name are wrapped by BuiltinSerializersKt.getNullable, matching the
            // fields that may be null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final AnthropicContentBlock deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = Structures.begin(decoder, serialDescriptor);
            String type = null;
            String id = null;
            String name = null;
            int seen = 0;
            boolean reading = true;
            // Applies the same index rule as a switch, written as an if chain: -1 stops the loop,
            // and 0 to 2 store a field and set its bit.
            while (reading) {
                int index = composite.m(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // type is read through composite.i, while id and name go through the nullable
                    // path that takes their previous values.
                    type = composite.i(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    id = (String) composite.p(serialDescriptor, 1, StringSerializer.INSTANCE, id);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        Log2.unknownField(index);
                        return null;
                    }
                    // This point is reached only when the index is exactly 2.
                    name = (String) composite.p(serialDescriptor, 2, StringSerializer.INSTANCE, name);
                    seen |= 4;
                }
            }
            composite.b(serialDescriptor);
            // Example: an object with type and id gives seen = 3, so name ends up null even though
            // no value was read for it.
            return new AnthropicContentBlock(seen, type, id, name);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Assumes encoder.a returns a StreamingEncoder, and fails with ClassCastException otherwise.
         */
        public final void serialize(Encoder encoder, AnthropicContentBlock value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = Structures.begin(encoder, serialDescriptor);
            StreamingEncoder writer = (StreamingEncoder) output;
            // type is always written. id and name are left out entirely when they are null, unless
            // writer.q returns true.
            writer.A(serialDescriptor, 0, value.type);
            if (writer.q(serialDescriptor) || value.id != null) {
                writer.s(serialDescriptor, 1, StringSerializer.INSTANCE, value.id);
            }
            if (writer.q(serialDescriptor) || value.name != null) {
                writer.s(serialDescriptor, 2, StringSerializer.INSTANCE, value.name);
            }
            output.b(serialDescriptor);
        }

        /**
         * The class has no type parameters, so this returns the shared empty array.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (AnthropicContentBlock) o);
        }
    }

    public static final class Companion {
        /**
         * Every call returns the same $serializer.INSTANCE, which is created once in that class's
         * static block.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
