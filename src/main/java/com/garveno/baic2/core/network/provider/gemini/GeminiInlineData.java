/*
 * Pairs a MIME type with a string payload and converts the pair to and from a serialized structure
 * through the nested $serializer. Decoding sets one mask bit per element, and the mask constructor
 * accepts the result only when both bits are present. Encoding writes mimeType and then data
 * unconditionally. The mask constructor takes the mask between the two strings, so its argument
 * order differs from the public constructor's.
 */
package com.garveno.baic2.core.network.provider.gemini;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import kotlinx.serialization.Serializable;
import unnamed.NoTypeParameterSerializers;
import unnamed.ElementEncoder;
import unnamed.Log2;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.PluginDescriptor;
import unnamed.MissingFieldThrower;
import unnamed.StructureDecoder;
import unnamed.HashMixer;
import unnamed.ObjectsUtil;
import unnamed.Structures;

public final class GeminiInlineData {
    /**
     * Companion.serializer() returns the shared $serializer singleton.
     */
    public static final Companion Companion = new Companion();
    public final String data;
    public final String mimeType;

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
            // mimeType is index 0 (bit 1) and data is index 1 (bit 2); both are required.
            PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiInlineData", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("mimeType", false);
            pluginGeneratedSerialDescriptor.addElement("data", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // unnamed.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final GeminiInlineData deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structureDecoder = Structures.begin(decoder, serialDescriptor);
            boolean decoding = true;
            int seenMask = 0;
            String mimeType = null;
            String data = null;
            while (decoding) {
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop; any index other than 0 or 1 goes to Log2.unknownIndex and the
                // method returns null.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    mimeType = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else {
                    if (index != 1) {
                        Log2.unknownIndex(index);
                        return null;
                    }
                    data = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // The mask is the middle argument here, matching the constructor's signature.
            return new GeminiInlineData(mimeType, seenMask, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiInlineData geminiInlineData) {
            encoder.getClass();
            geminiInlineData.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder structureEncoder = Structures.begin(encoder, serialDescriptor);
            String mimeType = geminiInlineData.mimeType;
            ElementEncoder elementEncoder = (ElementEncoder) structureEncoder;
            // Neither element has a default, so both are written with no skip check.
            elementEncoder.encodeStringElement(serialDescriptor, 0, mimeType);
            elementEncoder.encodeStringElement(serialDescriptor, 1, geminiInlineData.data);
            structureEncoder.endStructure(serialDescriptor);
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return NoTypeParameterSerializers.INSTANCE;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiInlineData) o);
        }
    }

    public GeminiInlineData(String mimeType, String data) {
        // Only mimeType is null-checked by getClass(); data is stored as given, but hashCode and
        // serialize read it, so it needs to be non-null there.
        mimeType.getClass();
        this.mimeType = mimeType;
        this.data = data;
    }

    // seenMask holds one bit per field present in the decoded input
    public GeminiInlineData(String mimeType, int seenMask, String data) {
        // Example: input with only mimeType gives a mask of 1, and 1 & 3 = 1 is not 3, so
        // throwMissingField is called, and the throw null ends construction.
        if (3 != (seenMask & 3)) {
            MissingFieldThrower.throwMissingField(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.mimeType = mimeType;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiInlineData)) {
            return false;
        }
        GeminiInlineData geminiInlineData = (GeminiInlineData) obj;
        if (!ObjectsUtil.equals(this.mimeType, geminiInlineData.mimeType)) {
            return false;
        }
        return ObjectsUtil.equals(this.data, geminiInlineData.data);
    }

    @Override
    public final int hashCode() {
        // Example: a mimeType hash of 97 gives 3007, plus the data hash; both fields are
        // dereferenced.
        return this.data.hashCode() + (this.mimeType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The result is whatever HashMixer.concat builds from the two labels, the two fields and
        // the closing parenthesis.
        return HashMixer.concat("GeminiInlineData(mimeType=", this.mimeType, ", data=", this.data, ")");
    }
}
