/*
 * Models one content block as a required type plus nine optional fields, and carries a
 * kotlinx.serialization serializer for it. On decoding, $serializer.deserialize reads elements by
 * index into local variables and records each element it sees as a bit in a mask. It then passes
 * that mask to the mask constructor, which rejects a missing type and sets to null every field
 * whose bit is clear. On encoding, serialize always writes type and writes each other field under
 * the rule in its body. The descriptor, childSerializers, the switch cases and the bit positions
 * all use the same element order.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeEncoder;
import unnamed.HiddenDeclaration;
import kotlinx.serialization.json.JsonObject;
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

public final class AnthropicBlock {
    public static final Companion Companion = new Companion();

    public final String id;

    /**
     * Kept as a raw JsonObject, so its contents are not checked against any schema here.
     */
    public final JsonObject input;

    public final String name;

    /**
     * A nested object, read and written through AnthropicImageSource's own $serializer.
     */
    public final AnthropicImageSource source;

    public final String text;

    public final String type;

    public final String content;

    public final String signature;

    public final String thinking;

    /**
     * Read and written under the key tool_use_id, not under the field's own name.
     */
    public final String toolUseId;

    // Bit n of i is set when field n was present in the decoded input; "type" is required.
    public AnthropicBlock(int i, String type, String text, String id, String name, JsonObject input,
            AnthropicImageSource source, String toolUseId, String content, String thinking, String signature) {
        // Without bit 0 the object is never built: if PluginExceptionsKt.throwMissingFieldException returns, throw null raises a
        // NullPointerException.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // type is stored without a null check even though hashCode dereferences it, so callers
        // must pass a non-null type.
        this.type = type;
        // Bits 1 to 9 guard the remaining fields in descriptor order. Example: i = 11 (bits 0, 1,
        // 3) keeps type, text and name, and every other field becomes null whatever was passed in.
        if ((i & 2) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((i & 4) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((i & 8) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((i & 16) == 0) {
            this.input = null;
        } else {
            this.input = input;
        }
        if ((i & 32) == 0) {
            this.source = null;
        } else {
            this.source = source;
        }
        if ((i & 64) == 0) {
            this.toolUseId = null;
        } else {
            this.toolUseId = toolUseId;
        }
        if ((i & 128) == 0) {
            this.content = null;
        } else {
            this.content = content;
        }
        if ((i & 256) == 0) {
            this.thinking = null;
        } else {
            this.thinking = thinking;
        }
        if ((i & 512) == 0) {
            this.signature = null;
        } else {
            this.signature = signature;
        }
    }

    /**
     * Compares all ten fields with Intrinsics.areEqual, under which two nulls count as equal.
     * input and source are compared through their own equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnthropicBlock)) {
            return false;
        }
        AnthropicBlock anthropicBlock = (AnthropicBlock) obj;
        if (!Intrinsics.areEqual(this.type, anthropicBlock.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, anthropicBlock.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, anthropicBlock.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, anthropicBlock.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.input, anthropicBlock.input)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, anthropicBlock.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toolUseId, anthropicBlock.toolUseId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, anthropicBlock.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thinking, anthropicBlock.thinking)) {
            return false;
        }
        return Intrinsics.areEqual(this.signature, anthropicBlock.signature);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31 in the same order equals checks them, counting a
        // null field as 0. Objects that are equal under equals therefore hash the same. Only type
        // is dereferenced without a null guard.
        int hash = ((this.type.hashCode() * 31) + (this.text == null ? 0 : this.text.hashCode())) * 31;
        String id = this.id;
        int hash2 = (hash + (id == null ? 0 : id.hashCode())) * 31;
        String name = this.name;
        int hash3 = (hash2 + (name == null ? 0 : name.hashCode())) * 31;
        JsonObject input = this.input;

        int hash4 = (hash3 + (input == null ? 0 : input.hashCode())) * 31;
        AnthropicImageSource source = this.source;
        int hash5 = (hash4 + (source == null ? 0 : source.hashCode())) * 31;
        String toolUseId = this.toolUseId;
        int hash6 = (hash5 + (toolUseId == null ? 0 : toolUseId.hashCode())) * 31;
        String content = this.content;
        int hash7 = (hash6 + (content == null ? 0 : content.hashCode())) * 31;
        String thinking = this.thinking;
        int hash8 = (hash7 + (thinking == null ? 0 : thinking.hashCode())) * 31;
        String signature = this.signature;
        return hash8 + (signature != null ? signature.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order. input and source go through
        // StringBuilder.append(Object), so a null there prints as null.
        StringBuilder builder = StringBuilderUtil.newBuilder("AnthropicBlock(type=", this.type, ", text=", this.text,
                ", id=");
        StringBuilderUtil.appendAll(builder, this.id, ", name=", this.name, ", input=");
        builder.append(this.input);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", toolUseId=");
        StringBuilderUtil.appendAll(builder, this.toolUseId, ", content=", this.content, ", thinking=");
        return builder.append(this.thinking).append(", signature=").append(this.signature).append(")").toString();
    }

    // Bit n of i set means the n-th argument falls back to null.
    public AnthropicBlock(String type, String text, String id, String name, JsonObject input,
            AnthropicImageSource source, String toolUseId, String content, String thinking, String signature,
            int i) {
        // Bit 0 is never checked here, so type always comes from its argument. Example: i = 6
        // (bits 1 and 2) sets text and id to null and keeps every other argument.
        this.type = type;
        this.text = (i & 2) != 0 ? null : text;
        this.id = (i & 4) != 0 ? null : id;
        this.name = (i & 8) != 0 ? null : name;
        this.input = (i & 16) != 0 ? null : input;
        this.source = (i & 32) != 0 ? null : source;
        this.toolUseId = (i & 64) != 0 ? null : toolUseId;
        this.content = (i & 128) != 0 ? null : content;
        this.thinking = (i & 256) != 0 ? null : thinking;
        this.signature = (i & 512) != 0 ? null : signature;
    }

    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor
            // constructor receives the serializer itself.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicBlock",
                    serializer, 10);
            // The second argument of addElement marks whether the element is optional, so type is
            // the only required key. Each element's position is the index deserialize switches on
            // and the bit it sets, which is 1 shifted left by that position.
            generatedDescriptor.addElement("type", false);
            generatedDescriptor.addElement("text", true);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("input", true);
            generatedDescriptor.addElement("source", true);
            generatedDescriptor.addElement("tool_use_id", true);
            generatedDescriptor.addElement("content", true);
            generatedDescriptor.addElement("thinking", true);
            generatedDescriptor.addElement("signature", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Position i holds the serializer for element i. Every element except type is wrapped
            // by BuiltinSerializersKt.getNullable, matching the fields that may be null.
            return new KSerializer[]{
                    stringSerializer,
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(JsonObject.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(AnthropicImageSource.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer)
            };
        }

        @Override
        public final AnthropicBlock deserialize(Decoder decoder) {
            // Each recognised index stores its value in a local variable and ORs its bit into
            // seen. A key that appears more than once sets the same bit again, and the value read
            // last is kept.
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = Structures.begin(decoder, serialDescriptor);
            String type = null;
            String text = null;
            String id = null;
            String name = null;
            JsonObject input = null;
            AnthropicImageSource source = null;
            String toolUseId = null;
            String content = null;
            String thinking = null;
            String signature = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.m(serialDescriptor);
                switch (index) {
                    // An index of -1 ends the loop. Indexes 0 to 9 match the descriptor positions
                    // one for one.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // type goes through composite.i rather than the nullable path that the
                        // other fields use, which matches the plain StringSerializer in
                        // childSerializers.
                        type = composite.i(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        text = (String) composite.p(serialDescriptor, 1, StringSerializer.INSTANCE, text);
                        seen |= 2;
                        break;
                    case 2:
                        id = (String) composite.p(serialDescriptor, 2, StringSerializer.INSTANCE, id);
                        seen |= 4;
                        break;
                    case 3:
                        name = (String) composite.p(serialDescriptor, 3, StringSerializer.INSTANCE, name);
                        seen |= 8;
                        break;
                    case 4:
                        input = (JsonObject) composite.p(serialDescriptor, 4, JsonObject.Companion.serializer(), input);
                        seen |= 16;
                        break;
                    case 5:
                        source = (AnthropicImageSource) composite.p(serialDescriptor, 5,
                                AnthropicImageSource.$serializer.INSTANCE, source);
                        seen |= 32;
                        break;
                    case 6:
                        toolUseId = (String) composite.p(serialDescriptor, 6, StringSerializer.INSTANCE, toolUseId);
                        seen |= 64;
                        break;
                    case 7:
                        content = (String) composite.p(serialDescriptor, 7, StringSerializer.INSTANCE, content);
                        seen |= 128;
                        break;
                    case 8:
                        thinking = (String) composite.p(serialDescriptor, 8, StringSerializer.INSTANCE, thinking);
                        seen |= 256;
                        break;
                    case 9:
                        signature = (String) composite.p(serialDescriptor, 9, StringSerializer.INSTANCE, signature);
                        seen |= 512;
                        break;
                    default:
                        Log2.unknownField(index);
                        return null;
                }
            }
            composite.b(serialDescriptor);
            // The constructor receives seen so it can throw for a missing type and set to null
            // every field that was never read. Example: an object with only type and content gives
            // seen = 1 | 128 = 129.
            return new AnthropicBlock(seen, type, text, id, name, input, source, toolUseId, content, thinking,
                    signature);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Assumes the composite from encoder.a is a StreamingEncoder; any other type fails the cast with
         * ClassCastException.
         */
        public final void serialize(Encoder encoder, AnthropicBlock value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = Structures.begin(encoder, serialDescriptor);
            StreamingEncoder writer = (StreamingEncoder) output;
            // type is written at index 0 with no condition.
            writer.A(serialDescriptor, 0, value.type);
            // Each optional field is written when writer.q(descriptor) is true or the value is
            // non-null. When both tests fail, the key is left out of the output rather than
            // written as null.
            if (writer.q(serialDescriptor) || value.text != null) {
                writer.s(serialDescriptor, 1, StringSerializer.INSTANCE, value.text);
            }
            if (writer.q(serialDescriptor) || value.id != null) {
                writer.s(serialDescriptor, 2, StringSerializer.INSTANCE, value.id);
            }
            if (writer.q(serialDescriptor) || value.name != null) {
                writer.s(serialDescriptor, 3, StringSerializer.INSTANCE, value.name);
            }
            if (writer.q(serialDescriptor) || value.input != null) {
                writer.s(serialDescriptor, 4, JsonObject.Companion.serializer(), value.input);
            }
            if (writer.q(serialDescriptor) || value.source != null) {
                writer.s(serialDescriptor, 5, AnthropicImageSource.$serializer.INSTANCE, value.source);
            }
            if (writer.q(serialDescriptor) || value.toolUseId != null) {
                writer.s(serialDescriptor, 6, StringSerializer.INSTANCE, value.toolUseId);
            }
            if (writer.q(serialDescriptor) || value.content != null) {
                writer.s(serialDescriptor, 7, StringSerializer.INSTANCE, value.content);
            }
            if (writer.q(serialDescriptor) || value.thinking != null) {
                writer.s(serialDescriptor, 8, StringSerializer.INSTANCE, value.thinking);
            }
            if (writer.q(serialDescriptor) || value.signature != null) {
                writer.s(serialDescriptor, 9, StringSerializer.INSTANCE, value.signature);
            }
            // Called on the same object as writer, after all ten elements have been handled.
            output.b(serialDescriptor);
        }

        /**
         * The class has no type parameters, so this returns the shared empty array.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge for the untyped serializer interface. Passing an object of any other class fails
         * the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (AnthropicBlock) o);
        }
    }

    public static final class Companion {
        /**
         * Every call returns the single $serializer.INSTANCE.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
