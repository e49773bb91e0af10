/*
 * Carries generation settings: a required temperature, an optional token limit and an optional
 * thinking configuration, with conversion to and from a serialized structure through the nested
 * $serializer. Decoding collects the elements and sets a mask bit for each one found. The mask
 * constructor then requires the temperature bit and sets any optional element that never appeared
 * to null. Encoding writes temperature every time and the two optional elements only when they are
 * non-null or the encoder asks for defaults. The thinking configuration is read and written
 * through GeminiThinkingConfig's own $serializer.
 */
package com.garveno.baic2.core.network.provider.gemini;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.Serializable;
import unnamed.NoTypeParameterSerializers;
import unnamed.ElementEncoder;
import unnamed.Log2;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.PluginDescriptor;
import unnamed.MissingFieldThrower;
import unnamed.StructureDecoder;
import unnamed.ElementSelector;
import unnamed.ObjectsUtil;
import unnamed.Structures;

public final class GeminiGenerationConfig {
    public static final Companion Companion = new Companion();
    /**
     * Boxed Integer so that null can mean no token limit was given.
     */
    public final Integer maxOutputTokens;
    /**
     * A primitive double, so it can never be null; missing input is caught by the mask check
     * instead.
     */
    public final double temperature;
    public final GeminiThinkingConfig thinkingConfig;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Index 0 is required temperature (bit 1), and indexes 1 and 2 are optional (bits 2
            // and 4), matching the flags passed here.
            PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiGenerationConfig", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("temperature", false);
            pluginGeneratedSerialDescriptor.addElement("maxOutputTokens", true);
            pluginGeneratedSerialDescriptor.addElement("thinkingConfig", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // unnamed.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // The order follows the descriptor, and both optional elements are wrapped as
            // nullable.
            return new KSerializer[]{DoubleSerializer.INSTANCE, ElementSelector.nullable(IntSerializer.INSTANCE), ElementSelector.nullable(GeminiThinkingConfig.$serializer.INSTANCE)};
        }

        @Override
        public final GeminiGenerationConfig deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structureDecoder = Structures.begin(decoder, serialDescriptor);
            boolean decoding = true;
            int seenMask = 0;
            // 0.0 is only a placeholder; if temperature never appears, bit 1 stays clear and the
            // constructor rejects the input.
            double temperature = 0.0d;
            Integer maxOutputTokens = null;
            GeminiThinkingConfig thinkingConfig = null;
            while (decoding) {
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop; an index past 2 goes to Log2.unknownIndex and the method
                // returns null.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    temperature = structureDecoder.decodeDoubleElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    maxOutputTokens = (Integer) structureDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, maxOutputTokens);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        Log2.unknownIndex(index);
                        return null;
                    }
                    // The nested object is decoded by GeminiThinkingConfig's own serializer, with
                    // the current value passed in as the previous one.
                    thinkingConfig = (GeminiThinkingConfig) structureDecoder.decodeNullableSerializableElement(serialDescriptor, 2, GeminiThinkingConfig.$serializer.INSTANCE, thinkingConfig);
                    seenMask |= 4;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // Example: input with only temperature 0.7 gives a mask of 1, so both optional fields
            // end up null.
            return new GeminiGenerationConfig(seenMask, temperature, maxOutputTokens, thinkingConfig);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiGenerationConfig geminiGenerationConfig) {
            encoder.getClass();
            geminiGenerationConfig.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder structureEncoder = Structures.begin(encoder, serialDescriptor);
            double temperature = geminiGenerationConfig.temperature;
            GeminiThinkingConfig thinkingConfig = geminiGenerationConfig.thinkingConfig;
            Integer maxOutputTokens = geminiGenerationConfig.maxOutputTokens;
            ElementEncoder elementEncoder = (ElementEncoder) structureEncoder;
            elementEncoder.encodeDoubleElement(serialDescriptor, 0, temperature);
            // Each optional element is emitted only if it is non-null or
            // shouldEncodeElementDefault returns true, so a config with only a temperature encodes
            // as that single element.
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor) || maxOutputTokens != null) {
                elementEncoder.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, maxOutputTokens);
            }
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor) || thinkingConfig != null) {
                elementEncoder.encodeNullableSerializableElement(serialDescriptor, 2, GeminiThinkingConfig.$serializer.INSTANCE, thinkingConfig);
            }
            structureEncoder.endStructure(serialDescriptor);
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return NoTypeParameterSerializers.INSTANCE;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiGenerationConfig) o);
        }
    }

    // seenMask holds one bit per field present in the decoded input
    public GeminiGenerationConfig(int seenMask, double temperature, Integer maxOutputTokens, GeminiThinkingConfig thinkingConfig) {
        // Only bit 1 is checked: a mask of 6, with temperature missing, gives 6 & 1 = 0 and calls
        // throwMissingField, and the throw null stops construction there.
        if (1 != (seenMask & 1)) {
            MissingFieldThrower.throwMissingField(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.temperature = temperature;
        // The optional bits are tested separately, so an element the input never contained becomes
        // null whatever value was passed in.
        if ((seenMask & 2) == 0) {
            this.maxOutputTokens = null;
        } else {
            this.maxOutputTokens = maxOutputTokens;
        }
        if ((seenMask & 4) == 0) {
            this.thinkingConfig = null;
        } else {
            this.thinkingConfig = thinkingConfig;
        }
    }

    /**
     * No argument is checked, because the two objects may be null and temperature is primitive.
     */
    public GeminiGenerationConfig(double temperature, Integer maxOutputTokens, GeminiThinkingConfig thinkingConfig) {
        this.temperature = temperature;
        this.maxOutputTokens = maxOutputTokens;
        this.thinkingConfig = thinkingConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiGenerationConfig)) {
            return false;
        }
        GeminiGenerationConfig geminiGenerationConfig = (GeminiGenerationConfig) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Double.compare(this.temperature, geminiGenerationConfig.temperature) != 0) {
            return false;
        }
        if (!ObjectsUtil.equals(this.maxOutputTokens, geminiGenerationConfig.maxOutputTokens)) {
            return false;
        }
        return ObjectsUtil.equals(this.thinkingConfig, geminiGenerationConfig.thinkingConfig);
    }

    @Override
    public final int hashCode() {
        // Example: temperature 0.0 hashes to 0; maxOutputTokens 100 gives (0 + 100) * 31 = 3100; a
        // thinkingConfig with includeThoughts true adds Boolean.hashCode(true) = 1231, giving
        // 4331. The thinking config adds only its includeThoughts flag, not its own hashCode.
        int result = Double.hashCode(this.temperature) * 31;
        Integer maxOutputTokens = this.maxOutputTokens;
        int combined = (result + (maxOutputTokens == null ? 0 : maxOutputTokens.hashCode())) * 31;
        GeminiThinkingConfig thinkingConfig = this.thinkingConfig;
        return combined + (thinkingConfig != null ? Boolean.hashCode(thinkingConfig.includeThoughts) : 0);
    }

    @Override
    public final String toString() {
        return "GeminiGenerationConfig(temperature=" + this.temperature + ", maxOutputTokens=" + this.maxOutputTokens + ", thinkingConfig=" + this.thinkingConfig + ")";
    }
}
