/*
 * Wraps a single includeThoughts flag that defaults to true. Its $serializer always writes the
 * flag and, when reading, records in a one-bit mask whether the flag was present. When input lacks
 * the key, the mask constructor uses true, so empty input and the no-argument constructor both
 * give includeThoughts = true.
 */
package com.garveno.baic2.core.network.provider.gemini;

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
import unnamed.CompositeDecoder;
import unnamed.zs;
import unnamed.Structures;

public final class GeminiThinkingConfig {
    public static final Companion Companion = new Companion();
    public final boolean includeThoughts;

    // i is the bitmask of fields that were present; includeThoughts defaults to true
    public GeminiThinkingConfig(int i, boolean z) {
        // A missing key (bit 1 clear) means true, not false. The decoder's local starts at false,
        // so without this branch an empty object would decode as includeThoughts = false.
        if ((i & 1) == 0) {
            this.includeThoughts = true;
        } else {
            this.includeThoughts = z;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiThinkingConfig)) {
            return false;
        }
        GeminiThinkingConfig geminiThinkingConfig = (GeminiThinkingConfig) obj;
        return this.includeThoughts == geminiThinkingConfig.includeThoughts;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the only two possible values
     * hash differently.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.includeThoughts);
    }

    public final String toString() {
        return "GeminiThinkingConfig(includeThoughts=" + this.includeThoughts + ")";
    }

    public GeminiThinkingConfig() {
        this.includeThoughts = true;
    }


    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiThinkingConfig", serializer, 1);
            // Marked optional, so decoding accepts input without includeThoughts, while serialize
            // still writes it every time.
            pluginGeneratedSerialDescriptor.addElement("includeThoughts", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public final KSerializer[] childSerializers() {
            return new KSerializer[]{zs.a};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiThinkingConfig value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = Structures.begin(encoder, serialDescriptor);
            ((StreamingEncoder) compositeEncoderBeginStructure).t(serialDescriptor, 0, value.includeThoughts);
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiThinkingConfig) o);
        }

        /**
         * Any index other than -1 or 0 leads to Log2.unknownField and a null return. A present key
         * sets i to 1 instead of OR-ing a bit, because there is only one element.
         */
        public final GeminiThinkingConfig deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = Structures.begin(decoder, serialDescriptor);
            int i = 0;
            boolean zDecodeBooleanElement = false;
            boolean zDecodeElementIndex = true;
            while (zDecodeElementIndex) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.m(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    zDecodeElementIndex = false;
                } else {
                    if (iDecodeElementIndex != 0) {
                        Log2.unknownField(iDecodeElementIndex);
                        return null;
                    }
                    zDecodeBooleanElement = compositeDecoderBeginStructure.f(serialDescriptor, 0);
                    i = 1;
                }
            }
            compositeDecoderBeginStructure.b(serialDescriptor);
            // Input holding includeThoughts false passes i = 1 and false; input without the key
            // passes i = 0, and the constructor then picks true.
            return new GeminiThinkingConfig(i, zDecodeBooleanElement);
        }
    }


    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
