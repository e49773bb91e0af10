/*
 * Holds an error object with an optional string type, an optional string message and an optional
 * integer code, and maps it to and from its serialized form through the nested $serializer.
 * deserialize collects whichever of the three elements appear, marks each one in a bit mask, and
 * passes the mask to the constructor, which leaves unseen fields null. serialize writes the
 * non-null fields in index order, or every field when the encoder writes defaults. The code
 * element uses the int serializer, so it decodes to a boxed Integer that may be null.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.IntTypeSerializer;
import unnamed.Log2;
import unnamed.NullableSerializers;
import unnamed.PluginDescriptor;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.StringBuilders;
import unnamed.StringTypeSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.SynthesizedDeclaration;
import unnamed.Structures;

public final class AnthropicError {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String message;
    public final Integer code;

    @SynthesizedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The three elements come in the order type, message, code. That order fixes the
            // switch indices, the mask bits 1, 2 and 4, and the childSerializers entries.
            PluginDescriptor pluginDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicError", INSTANCE, 3);
            pluginDescriptor.addElement("type", true);
            pluginDescriptor.addElement("message", true);
            pluginDescriptor.addElement("code", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final AnthropicError deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder input = Structures.begin(decoder, serialDescriptor);
            String type = null;
            String message = null;
            Integer code = null;
            // For example, input carrying only message and code ends with mask 2|4 = 6, so the
            // constructor keeps those two and sets type to null.
            int mask = 0;
            boolean reading = true;
            while (reading) {
                int index = input.nextElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    type = (String) input.decodeNullableElement(serialDescriptor, 0, StringTypeSerializer.INSTANCE, type);
                    mask |= 1;
                } else if (index == 1) {
                    message = (String) input.decodeNullableElement(serialDescriptor, 1, StringTypeSerializer.INSTANCE, message);
                    mask |= 2;
                } else if (index != 2) {
                    Log2.unknownIndex(index);
                    return null;
                } else {
                    // Decoded with the int serializer into a nullable Integer, so an explicit null
                    // code stays null while its bit is still set.
                    code = (Integer) input.decodeNullableElement(serialDescriptor, 2, IntTypeSerializer.INSTANCE, code);
                    mask |= 4;
                }
            }
            input.endStructure(serialDescriptor);
            return new AnthropicError(mask, type, message, code);
        }

        public final void serialize(Encoder encoder, AnthropicError anthropicError) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = Structures.begin(encoder, serialDescriptor);
            Integer code = anthropicError.code;
            String message = anthropicError.message;
            String type = anthropicError.type;
            if (output.shouldEncodeDefaults(serialDescriptor) || type != null) {
                output.encodeNullableElement(serialDescriptor, 0, StringTypeSerializer.INSTANCE, type);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || message != null) {
                output.encodeNullableElement(serialDescriptor, 1, StringTypeSerializer.INSTANCE, message);
            }
            // Because code is boxed, this null check is what lets an absent code be left out of
            // the output when defaults are off.
            if (output.shouldEncodeDefaults(serialDescriptor) || code != null) {
                output.encodeNullableElement(serialDescriptor, 2, IntTypeSerializer.INSTANCE, code);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (AnthropicError) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringTypeSerializer stringSerializer = StringTypeSerializer.INSTANCE;
            // The first two entries wrap the string serializer and the last wraps the int
            // serializer, all as nullable, in element order.
            return new KSerializer[]{NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(IntTypeSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of mask marks a property that was present in the input; absent ones become null.
    public AnthropicError(int mask, String type, String message, Integer code) {
        // Unseen fields are set to null explicitly because the fields are final and must each be
        // assigned on every path.
        if ((mask & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((mask & 4) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnthropicError)) {
            return false;
        }
        AnthropicError anthropicError = (AnthropicError) obj;
        // Equal when type, message and code all match, with null matching only null.
        return Checks.areEqual(this.type, anthropicError.type) && Checks.areEqual(this.message, anthropicError.message) && Checks.areEqual(this.code, anthropicError.code);
    }

    /**
     * Uses the same 31-multiplier fold with null counted as 0. With only message = "a", the result
     * is (0 + 97) * 31 = 3007; a lone code of 5 gives 5.
     */
    public final int hashCode() {
        String type = this.type;
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        String message = this.message;
        int hashCode2 = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        Integer code = this.code;
        return hashCode2 + (code != null ? code.hashCode() : 0);
    }

    public final String toString() {
        // code is appended on its own because it is an Integer; a null code prints as the text
        // null.
        StringBuilder builder = StringBuilders.begin("AnthropicError(type=", this.type, ", message=", this.message, ", code=");
        builder.append(this.code);
        builder.append(")");
        return builder.toString();
    }
}
