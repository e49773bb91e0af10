/*
 * Carries a function's result as a name plus a JSON object response, and converts it to and from a
 * serialized structure through the nested $serializer. Both elements are required: decoding
 * records each one as a mask bit, and the mask constructor accepts only a mask that has both bits.
 * Encoding writes name and then response unconditionally. The public constructor takes the
 * response first and the name second, which is the reverse of the serialized order.
 */
package com.garveno.baic2.core.network.provider.gemini;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonObject;
import unnamed.NoTypeParameterSerializers;
import unnamed.ElementEncoder;
import unnamed.Log2;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.PluginDescriptor;
import unnamed.MissingFieldThrower;
import unnamed.StructureDecoder;
import unnamed.ObjectsUtil;
import unnamed.Structures;

public final class GeminiFunctionResponse {
    /**
     * The single shared $serializer is returned by Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    public final String name;
    public final JsonObject response;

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
            // Index 0 (name, bit 1) and index 1 (response, bit 2) are both marked required,
            // matching the mask 3 check in the constructor.
            PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiFunctionResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("response", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // unnamed.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, JsonObjectSerializer.INSTANCE};
        }

        @Override
        public final GeminiFunctionResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structureDecoder = Structures.begin(decoder, serialDescriptor);
            boolean decoding = true;
            int seenMask = 0;
            String name = null;
            JsonObject response = null;
            while (decoding) {
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends decoding; an index other than 0 or 1 goes to Log2.unknownIndex and the
                // method returns null.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    name = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else {
                    if (index != 1) {
                        Log2.unknownIndex(index);
                        return null;
                    }
                    // The non-nullable JSON object serializer is used because response must be
                    // present.
                    response = (JsonObject) structureDecoder.decodeSerializableElement(serialDescriptor, 1, JsonObjectSerializer.INSTANCE, response);
                    seenMask |= 2;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // Example: a complete input gives a mask of 1 | 2 = 3; input with only a name gives a
            // mask of 1, which the constructor rejects.
            return new GeminiFunctionResponse(seenMask, name, response);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiFunctionResponse geminiFunctionResponse) {
            encoder.getClass();
            geminiFunctionResponse.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder structureEncoder = Structures.begin(encoder, serialDescriptor);
            String name = geminiFunctionResponse.name;
            ElementEncoder elementEncoder = (ElementEncoder) structureEncoder;
            elementEncoder.encodeStringElement(serialDescriptor, 0, name);
            // Response is written without a default check, so it appears in every encoded form.
            elementEncoder.encodeSerializableElement(serialDescriptor, 1, JsonObjectSerializer.INSTANCE, geminiFunctionResponse.response);
            structureEncoder.endStructure(serialDescriptor);
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return NoTypeParameterSerializers.INSTANCE;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiFunctionResponse) o);
        }
    }

    /**
     * Neither argument is null-checked here, but serialize, hashCode and toString read both
     * fields, and hashCode throws if either one is null.
     */
    public GeminiFunctionResponse(JsonObject response, String name) {
        this.name = name;
        this.response = response;
    }

    // seenMask holds one bit per field present in the decoded input
    public GeminiFunctionResponse(int seenMask, String name, JsonObject response) {
        // 3 & 3 = 3 passes; a mask of 2, with name missing, calls throwMissingField, and the throw
        // null makes that path end in an exception.
        if (3 != (seenMask & 3)) {
            MissingFieldThrower.throwMissingField(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiFunctionResponse)) {
            return false;
        }
        GeminiFunctionResponse geminiFunctionResponse = (GeminiFunctionResponse) obj;
        if (!ObjectsUtil.equals(this.name, geminiFunctionResponse.name)) {
            return false;
        }
        return ObjectsUtil.equals(this.response, geminiFunctionResponse.response);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) gives 3007, plus the response's hash.
        return this.response.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GeminiFunctionResponse(name=" + this.name + ", response=" + this.response + ")";
    }
}
