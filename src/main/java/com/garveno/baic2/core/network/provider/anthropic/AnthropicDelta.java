/*
 * Holds one delta object with five optional string properties and converts it to and from its
 * serialized form through the nested $serializer. Decoding reads elements in whatever order the
 * decoder reports them and records each one seen as a bit in an int mask. It then hands the values
 * and the mask to the mask constructor, which nulls the unseen properties. Encoding writes the
 * fields back in index order and skips null ones unless the format asks for defaults.
 * Companion.serializer exposes the single serializer instance, and equals, hashCode and toString
 * compare, hash and print all five fields.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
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

public final class AnthropicDelta {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String text;
    public final String thinking;
    public final String signature;
    public final String partialJson;

    @SynthesizedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Shared by deserialize, serialize and getDescriptor. Element i here must line up with
         * switch index i, mask bit 1<<i and entry i of childSerializers, so reordering one of them
         * without the others breaks decoding.
         */
        private static final SerialDescriptor descriptor;

        static {
            // Five elements are declared, and each gets the flag true; the constructor likewise
            // requires none of them. partial_json is the serial name of partialJson, so renaming
            // the Java field alone does not change the serialized key.
            PluginDescriptor pluginDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicDelta", INSTANCE, 5);
            pluginDescriptor.addElement("type", true);
            pluginDescriptor.addElement("text", true);
            pluginDescriptor.addElement("thinking", true);
            pluginDescriptor.addElement("signature", true);
            pluginDescriptor.addElement("partial_json", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final AnthropicDelta deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder input = Structures.begin(decoder, serialDescriptor);
            String type = null;
            String text = null;
            String thinking = null;
            String signature = null;
            String partialJson = null;
            // Bit i is set once element i has been read, even when its value was null. For
            // example, input carrying only text and partial_json ends with mask 2|16 = 18.
            int mask = 0;
            boolean reading = true;
            while (reading) {
                // -1 means the decoder has no more elements; any other index selects the field to
                // fill.
                int index = input.nextElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    type = (String) input.decodeNullableElement(serialDescriptor, 0, StringTypeSerializer.INSTANCE, type);
                    mask |= 1;
                } else if (index == 1) {
                    text = (String) input.decodeNullableElement(serialDescriptor, 1, StringTypeSerializer.INSTANCE, text);
                    mask |= 2;
                } else if (index == 2) {
                    thinking = (String) input.decodeNullableElement(serialDescriptor, 2, StringTypeSerializer.INSTANCE, thinking);
                    mask |= 4;
                } else if (index == 3) {
                    signature = (String) input.decodeNullableElement(serialDescriptor, 3, StringTypeSerializer.INSTANCE, signature);
                    mask |= 8;
                } else if (index != 4) {
                    Log2.unknownIndex(index);
                    return null;
                } else {
                    partialJson = (String) input.decodeNullableElement(serialDescriptor, 4, StringTypeSerializer.INSTANCE, partialJson);
                    mask |= 16;
                }
            }
            // endStructure closes the object after the loop and before the result is built.
            input.endStructure(serialDescriptor);
            return new AnthropicDelta(mask, type, text, thinking, signature, partialJson);
        }

        public final void serialize(Encoder encoder, AnthropicDelta anthropicDelta) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = Structures.begin(encoder, serialDescriptor);
            String partialJson = anthropicDelta.partialJson;
            String signature = anthropicDelta.signature;
            String thinking = anthropicDelta.thinking;
            String text = anthropicDelta.text;
            String type = anthropicDelta.type;
            // A null field is left out of the output unless the encoder is set to write defaults.
            // With type "x" and every other field null, only type is written when defaults are
            // off.
            if (output.shouldEncodeDefaults(serialDescriptor) || type != null) {
                output.encodeNullableElement(serialDescriptor, 0, StringTypeSerializer.INSTANCE, type);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || text != null) {
                output.encodeNullableElement(serialDescriptor, 1, StringTypeSerializer.INSTANCE, text);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || thinking != null) {
                output.encodeNullableElement(serialDescriptor, 2, StringTypeSerializer.INSTANCE, thinking);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || signature != null) {
                output.encodeNullableElement(serialDescriptor, 3, StringTypeSerializer.INSTANCE, signature);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || partialJson != null) {
                output.encodeNullableElement(serialDescriptor, 4, StringTypeSerializer.INSTANCE, partialJson);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point. Passing anything other than an AnthropicDelta fails the cast
            // with a ClassCastException.
            serialize(encoder, (AnthropicDelta) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries follow element order, and each is wrapped as nullable to match the five
            // nullable fields.
            StringTypeSerializer stringSerializer = StringTypeSerializer.INSTANCE;
            return new KSerializer[]{NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class takes no type parameters, so there are no serializers to supply.
            return SerializerArrays.EMPTY;
        }
    }

    public static final class Companion {
        /**
         * Returns the one shared serializer instance used both to encode and to decode this type.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of mask marks a property that was present in the input; absent ones become null.
    public AnthropicDelta(int mask, String type, String text, String thinking, String signature, String partialJson) {
        // An unseen property gets null, which is also what an explicit null in the input yields,
        // so the two cases look the same afterwards. Each final field is assigned on both branches
        // because Java requires exactly one assignment.
        if ((mask & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 2) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((mask & 4) == 0) {
            this.thinking = null;
        } else {
            this.thinking = thinking;
        }
        if ((mask & 8) == 0) {
            this.signature = null;
        } else {
            this.signature = signature;
        }
        if ((mask & 16) == 0) {
            this.partialJson = null;
        } else {
            this.partialJson = partialJson;
        }
    }

    /**
     * Two deltas are equal when all five fields match, with null matching only null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnthropicDelta)) {
            return false;
        }
        AnthropicDelta anthropicDelta = (AnthropicDelta) obj;
        return Checks.areEqual(this.type, anthropicDelta.type) && Checks.areEqual(this.text, anthropicDelta.text) && Checks.areEqual(this.thinking, anthropicDelta.thinking) && Checks.areEqual(this.signature, anthropicDelta.signature) && Checks.areEqual(this.partialJson, anthropicDelta.partialJson);
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and counts a null as 0. With only
     * text = "a" (hash 97), the steps give 0, 3007, 93217 and 2889727, and the result is 2889727.
     */
    public final int hashCode() {
        String type = this.type;
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        String text = this.text;
        int hashCode2 = (hashCode + (text == null ? 0 : text.hashCode())) * 31;
        String thinking = this.thinking;
        int hashCode3 = (hashCode2 + (thinking == null ? 0 : thinking.hashCode())) * 31;
        String signature = this.signature;
        int hashCode4 = (hashCode3 + (signature == null ? 0 : signature.hashCode())) * 31;
        String partialJson = this.partialJson;
        return hashCode4 + (partialJson != null ? partialJson.hashCode() : 0);
    }

    public final String toString() {
        // Prints each field as name=value in declaration order using the Java names, so the output
        // shows partialJson rather than partial_json.
        StringBuilder builder = StringBuilders.begin("AnthropicDelta(type=", this.type, ", text=", this.text, ", thinking=");
        StringBuilders.append(builder, this.thinking, ", signature=", this.signature, ", partialJson=");
        return StringBuilders.finish(builder, this.partialJson, ")");
    }
}
