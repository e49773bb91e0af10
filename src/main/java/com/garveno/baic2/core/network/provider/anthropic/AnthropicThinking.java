/*
 * Carries the thinking settings of a request as a type string and a token budget. These map to and
 * from a two-element structure named type and budget_tokens through kotlinx.serialization. The
 * one-argument constructor fixes type to "enabled", while decoded input goes through the
 * mask-checking constructor, which accepts any type string the input holds. The $serializer always
 * writes both elements, so every encoded instance carries both names.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.DeprecatedApi;
import unnamed.EmptyArrays;
import unnamed.StreamingStructureEncoder;
import unnamed.Log2;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.MissingFieldReporter;
import unnamed.StructureDecoder;
import unnamed.ObjectsUtil;
import unnamed.StringBuilderUtil;
import unnamed.Structures;

public final class AnthropicThinking {
    public static final Companion Companion = new Companion();
    public final String type;
    public final int budgetTokens;

    // Used by the serializer; both fields are required.
    public AnthropicThinking(int seen, String type, int budgetTokens) {
        // Both elements are required. Example: input with only budget_tokens gives seen 2, and 2 &
        // 3 is 2, not 3, so the masks go to MissingFieldReporter.report and construction never
        // gets past this block.
        if (3 != (seen & 3)) {
            MissingFieldReporter.report(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        this.budgetTokens = budgetTokens;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnthropicThinking)) {
            return false;
        }
        AnthropicThinking thinking = (AnthropicThinking) other;
        if (!ObjectsUtil.areEqual(type, thinking.type)) {
            return false;
        }
        return budgetTokens == thinking.budgetTokens;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * type hash + budget, since Integer.hashCode returns the int itself. A
        // type hash of 10 and a budget of 1024 give 1334.
        int result = type.hashCode() * 31;
        return Integer.hashCode(budgetTokens) + result;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.concat("AnthropicThinking(type=", type, ", budgetTokens=", budgetTokens, ")");
    }

    /**
     * The only direct constructor. The budget is stored as given with no range check, so zero or
     * negative values pass through to the encoded output.
     */
    public AnthropicThinking(int budgetTokens) {
        type = "enabled";
        this.budgetTokens = budgetTokens;
    }

    @DeprecatedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generated = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicThinking", INSTANCE, 2);
            generated.addElement("type", false);
            // The serialized name budget_tokens differs from the field name budgetTokens. Decoding
            // matches on the descriptor name, so renaming the element here changes which input is
            // accepted.
            generated.addElement("budget_tokens", false);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final AnthropicThinking deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureDecoder reader = Structures.begin(decoder, descriptor);
            int reading = 1;
            int seen = 0;
            // budgetTokens starts at 0, but the constructor rejects any structure without
            // budget_tokens, so this 0 never reaches an instance.
            int budgetTokens = 0;
            String type = null;
            while (reading != 0) {
                int index = reader.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            budgetTokens = reader.decodeIntElement(descriptor, 1);
                            seen |= 2;
                            continue;
                        }
                        // Any index other than -1, 0 or 1 goes to Log2.unknownField; null is
                        // returned only if that call returns.
                        Log2.unknownField(index);
                        return null;
                    }
                    type = reader.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            reader.endStructure(descriptor);
            return new AnthropicThinking(seen, type, budgetTokens);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AnthropicThinking thinking) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureEncoder output = Structures.begin(encoder, descriptor);
            String type = thinking.type;
            StreamingStructureEncoder streaming = (StreamingStructureEncoder) output;
            streaming.encodeStringElement(descriptor, 0, type);
            streaming.encodeIntElement(1, thinking.budgetTokens, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyArrays.SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AnthropicThinking) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
