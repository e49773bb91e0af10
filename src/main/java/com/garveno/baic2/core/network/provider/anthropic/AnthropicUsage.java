/*
 * Carries two token counts, each optional and nullable, under the keys input_tokens and
 * output_tokens. The nested $serializer decodes by element index and marks each field it sees in a
 * mask. The three-argument constructor uses that mask to choose between the decoded value and
 * null. Encoding skips a null count unless the encoder asks for defaults. An absent field and an
 * explicit null therefore both produce null, and equals, hashCode and toString handle null like
 * any other value.
 */
package com.garveno.baic2.core.network.provider.anthropic;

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
import unnamed.LongSerializer;
import unnamed.ObjectsUtil;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Structures;

public final class AnthropicUsage {
    public static final Companion Companion = new Companion();
    /**
     * Null when input_tokens was absent or explicitly null in the input.
     */
    public final Long inputTokens;
    public final Long outputTokens;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnthropicUsage)) return false;
        AnthropicUsage anthropicUsage = (AnthropicUsage) other;
        if (!ObjectsUtil.areEqual(this.inputTokens, anthropicUsage.inputTokens)) return false;
        if (!ObjectsUtil.areEqual(this.outputTokens, anthropicUsage.outputTokens)) return false;
        return true;
    }

    public int hashCode() {
        Long l = this.inputTokens;
        // A null count hashes as 0. For example, inputTokens 10 and outputTokens null give 10 * 31
        // + 0 = 310, since a Long of 10 hashes to 10.
        int iHashCode = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.outputTokens;
        return iHashCode + (l2 != null ? l2.hashCode() : 0);
    }

    public String toString() {
        return "AnthropicUsage(inputTokens=" + this.inputTokens + ", outputTokens=" + this.outputTokens + ")";
    }

    // Deserialization constructor: a field whose bit is missing from the mask stays null.
    public AnthropicUsage(int i, Long l, Long l2) {
        // Each bit is tested on its own. Mask 1 keeps the decoded inputTokens and sets
        // outputTokens to null, whatever l2 holds.
        if ((i & 1) == 0) {
            this.inputTokens = null;
        } else {
            this.inputTokens = l;
        }
        if ((i & 2) == 0) {
            this.outputTokens = null;
        } else {
            this.outputTokens = l2;
        }
    }

    @HiddenApi
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicUsage", INSTANCE, 2);
            // true on both elements lets a structure with neither key decode to an object with two
            // nulls instead of failing.
            generatedDescriptor.addElement("input_tokens", true);
            generatedDescriptor.addElement("output_tokens", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // Both serializers go through ElementSelector.nullable, matching the nullable decode
            // and encode calls used for these elements.
            return new KSerializer[]{ElementSelector.nullable(longSerializer), ElementSelector.nullable(longSerializer)};
        }

        @Override
        public final AnthropicUsage deserialize(Decoder decoder) {
            StructureDecoder structure = Structures.begin(decoder, descriptor);
            boolean reading = true;
            int mask = 0;
            Long inputTokens = null;
            Long outputTokens = null;
            // Read elements until the decoder reports the end of the structure (-1).
            while (reading) {
                int index = structure.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The mask bit is set even when the decoded value is null, so an explicit null
                    // and an absent key reach the constructor differently but end as the same
                    // null.
                    inputTokens = (Long) structure.decodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, inputTokens);
                    mask |= 1;
                } else if (index == 1) {
                    outputTokens = (Long) structure.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, outputTokens);
                    mask |= 2;
                } else {
                    Log2.throwUnknownField(index);
                    return null;
                }
            }
            structure.endStructure(descriptor);
            return new AnthropicUsage(mask, inputTokens, outputTokens);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AnthropicUsage usage) {
            Long outputTokens = usage.outputTokens;
            Long inputTokens = usage.inputTokens;
            StructureEncoder structure = Structures.begin(encoder, descriptor);
            // Null values are the defaults and are only written when the format asks for defaults.
            if (structure.shouldEncodeDefaults(descriptor) || inputTokens != null) {
                // For example, inputTokens 12 and outputTokens null with defaults off write only
                // input_tokens. Decoding that gives mask 1 and an object equal to the original.
                structure.encodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, inputTokens);
            }
            if (structure.shouldEncodeDefaults(descriptor) || outputTokens != null) {
                structure.encodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, outputTokens);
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
            serialize(encoder, (AnthropicUsage) value);
        }
    }
}
