/*
 * Wraps an optional usage value and maps it to and from a one-element structure named usage
 * through kotlinx.serialization. The $serializer reads the element when the decoder reports index
 * 0, records that in seen, and passes both to the constructor, which keeps usage only when bit 1
 * is set. On output the element is skipped when usage is null, unless the encoder asks for
 * defaults, so a null usage and an absent one decode to equal objects.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import unnamed.DeprecatedApi;
import unnamed.EmptyArrays;
import unnamed.Log2;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.StructureDecoder;
import unnamed.ObjectsUtil;
import unnamed.ElementSelector;
import unnamed.Structures;

public final class AnthropicMessageStart {
    public static final Companion Companion = new Companion();
    public final AnthropicUsage usage;

    // Used by the serializer; usage is optional and defaults to null.
    public AnthropicMessageStart(int seen, AnthropicUsage usage) {
        // Bit 1 of seen tells whether usage was in the input. When it is clear the parameter is
        // ignored and usage becomes null, the declared default.
        if ((seen & 1) == 0) {
            this.usage = null;
            return;
        }
        this.usage = usage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnthropicMessageStart)) {
            return false;
        }
        AnthropicMessageStart start = (AnthropicMessageStart) other;
        if (!ObjectsUtil.areEqual(usage, start.usage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        AnthropicUsage usage = this.usage;
        // An instance without usage hashes to 0; otherwise the hash is the usage hash itself.
        if (usage == null) {
            return 0;
        }
        return usage.hashCode();
    }

    @Override
    public final String toString() {
        return "AnthropicMessageStart(usage=" + usage + ")";
    }

    @DeprecatedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generated = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicMessageStart", INSTANCE, 1);
            generated.addElement("usage", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Usage is wrapped with ElementSelector.nullable because the element may appear as an
            // explicit null as well as be absent.
            return new KSerializer[]{ElementSelector.nullable(AnthropicUsage.$serializer.INSTANCE)};
        }

        @Override
        public final AnthropicMessageStart deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureDecoder reader = Structures.begin(decoder, descriptor);
            int reading = 1;
            int seen = 0;
            AnthropicUsage usage = null;
            while (reading != 0) {
                int index = reader.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index == 0) {
                        // An explicit null in the input still sets seen to 1, so usage ends up
                        // null either way. A plain assignment of 1 is enough because there is only
                        // one element.
                        usage = (AnthropicUsage) reader.decodeNullableSerializableElement(descriptor, 0, AnthropicUsage.$serializer.INSTANCE, usage);
                        seen = 1;
                        continue;
                    }
                    // Any index other than -1 or 0 goes to Log2.unknownField; null is returned
                    // only if that call returns.
                    Log2.unknownField(index);
                    return null;
                }
                reading = 0;
            }
            reader.endStructure(descriptor);
            return new AnthropicMessageStart(seen, usage);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AnthropicMessageStart start) {
            AnthropicUsage usage = start.usage;
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureEncoder output = Structures.begin(encoder, descriptor);
            // Example: with usage null and shouldEncodeElementDefault false the structure is left
            // empty. With usage set, the element is written whatever the encoder's default
            // setting.
            if (output.shouldEncodeElementDefault(descriptor) || usage != null) {
                output.encodeNullableSerializableElement(descriptor, 0, AnthropicUsage.$serializer.INSTANCE, usage);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyArrays.SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AnthropicMessageStart) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
