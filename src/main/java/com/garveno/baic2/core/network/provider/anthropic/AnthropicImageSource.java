/*
 * Describes an image source with a type, a media type and a data string, and maps it to and from
 * its serialized form through the nested $serializer. Decoding records each element read in a bit
 * mask. The mask constructor requires the media type and the data and fills a missing type with
 * "base64". Encoding writes all three fields every time, with no null or defaults checks. A
 * second, two-argument constructor builds the same default-type object directly from a media type
 * and data.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.HashSteps;
import unnamed.Log2;
import unnamed.MissingFields;
import unnamed.PluginDescriptor;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.StringBuilders;
import unnamed.StringTypeSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.StructureEncoderImpl;
import unnamed.SynthesizedDeclaration;
import unnamed.Structures;

public final class AnthropicImageSource {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String mediaType;
    public final String data;

    @SynthesizedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginDescriptor pluginDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicImageSource", INSTANCE, 3);
            // Only type gets the flag true. media_type and data get false, and they are the fields
            // the mask constructor requires.
            pluginDescriptor.addElement("type", true);
            pluginDescriptor.addElement("media_type", false);
            pluginDescriptor.addElement("data", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final AnthropicImageSource deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder input = Structures.begin(decoder, serialDescriptor);
            String type = null;
            String mediaType = null;
            String data = null;
            // For example, media_type and data alone give mask 2|4 = 6, and adding type makes it
            // 7.
            int mask = 0;
            boolean reading = true;
            while (reading) {
                int index = input.nextElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Each element is read with decodeStringElement, so any value that is present
                    // arrives as a non-null string.
                    type = input.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    mediaType = input.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                } else if (index != 2) {
                    Log2.unknownIndex(index);
                    return null;
                } else {
                    data = input.decodeStringElement(serialDescriptor, 2);
                    mask |= 4;
                }
            }
            input.endStructure(serialDescriptor);
            return new AnthropicImageSource(mask, type, mediaType, data);
        }

        public final void serialize(Encoder encoder, AnthropicImageSource anthropicImageSource) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = Structures.begin(encoder, serialDescriptor);
            ((StructureEncoderImpl) output).encodeStringElement(serialDescriptor, 0, anthropicImageSource.type);
            StructureEncoderImpl elementEncoder = (StructureEncoderImpl) output;
            elementEncoder.encodeStringElement(serialDescriptor, 1, anthropicImageSource.mediaType);
            elementEncoder.encodeStringElement(serialDescriptor, 2, anthropicImageSource.data);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (AnthropicImageSource) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringTypeSerializer stringSerializer = StringTypeSerializer.INSTANCE;
            // The same string serializer appears three times and is not wrapped as nullable,
            // because the elements are decoded as plain strings.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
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

    // Bits 1 and 2 of mask (media type and data) are required; a missing type defaults to "base64".
    public AnthropicImageSource(int mask, String type, String mediaType, String data) {
        // 6 covers bits 1 and 2. For example, data alone gives mask 4, and 4 & 6 = 4, so
        // MissingFields.report is called with the mask, 6 and the descriptor, and construction
        // stops.
        if (6 != (mask & 6)) {
            MissingFields.report(mask, 6, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Only an absent type is defaulted; a type that is present is kept whatever its value.
        if ((mask & 1) == 0) {
            this.type = "base64";
        } else {
            this.type = type;
        }
        this.mediaType = mediaType;
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnthropicImageSource)) {
            return false;
        }
        AnthropicImageSource anthropicImageSource = (AnthropicImageSource) obj;
        return Checks.areEqual(this.type, anthropicImageSource.type) && Checks.areEqual(this.mediaType, anthropicImageSource.mediaType) && Checks.areEqual(this.data, anthropicImageSource.data);
    }

    public final int hashCode() {
        // Calls hashCode on type and data without null checks. Deserialization gives type either a
        // decoded string or the default, and it gives data a decoded string.
        return this.data.hashCode() + HashSteps.combine(this.type.hashCode() * 31, this.mediaType, 31);
    }

    public final String toString() {
        StringBuilder builder = StringBuilders.begin("AnthropicImageSource(type=", this.type, ", mediaType=", this.mediaType, ", data=");
        return StringBuilders.finish(builder, this.data, ")");
    }

    /**
     * Gives type the same "base64" default that the mask constructor applies when type is absent,
     * so both paths produce equal objects for the same media type and data.
     */
    public AnthropicImageSource(String mediaType, String data) {
        this.type = "base64";
        this.mediaType = mediaType;
        this.data = data;
    }
}
