/*
 * Holds a function call as a required name plus optional JSON arguments, and converts it to and
 * from a serialized structure through the nested $serializer. Decoding reads element indexes,
 * records each field it sees as a bit in a mask, and passes that mask to a constructor that
 * rejects input without a name and sets an absent args to null. Encoding always writes name and
 * writes args only when needed. The descriptor's element order ties the index switch, the child
 * serializers and the mask bits together, so all three must change together.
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
import unnamed.ElementSelector;
import unnamed.ObjectsUtil;
import unnamed.Structures;

public final class GeminiFunctionCall {
    /**
     * Companion.serializer() returns the single $serializer instance, so every caller shares one
     * descriptor.
     */
    public static final Companion Companion = new Companion();
    public final JsonObject args;
    public final String name;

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
            // Each element's position is the index used in decode and encode and also its mask bit
            // (index 0 is bit 1, index 1 is bit 2); the flags match the mask constructor: false
            // for the required name, true for the optional args.
            PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiFunctionCall", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("args", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // unnamed.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // The order must follow the descriptor, and the second serializer is nullable because
            // args may be null.
            KSerializer nullableArgsSerializer = ElementSelector.nullable(JsonObjectSerializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, nullableArgsSerializer};
        }

        @Override
        public final GeminiFunctionCall deserialize(Decoder decoder) {
            // getClass() throws NullPointerException on a null decoder, so it serves as a null
            // check.
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structureDecoder = Structures.begin(decoder, serialDescriptor);
            int seenMask = 0;
            String name = null;
            JsonObject args = null;
            boolean decoding = true;
            while (decoding) {
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                // -1 means no elements are left; any index other than 0 or 1 is passed to
                // Log2.unknownIndex and the method returns null instead of an object.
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
                    // The bit is set even when the decoded value is JSON null, so an explicit null
                    // still counts as present.
                    args = (JsonObject) structureDecoder.decodeNullableSerializableElement(serialDescriptor, 1, JsonObjectSerializer.INSTANCE, args);
                    seenMask |= 2;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            return new GeminiFunctionCall(seenMask, name, args);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiFunctionCall geminiFunctionCall) {
            encoder.getClass();
            geminiFunctionCall.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder structureEncoder = Structures.begin(encoder, serialDescriptor);
            String name = geminiFunctionCall.name;
            JsonObject args = geminiFunctionCall.args;
            ElementEncoder elementEncoder = (ElementEncoder) structureEncoder;
            elementEncoder.encodeStringElement(serialDescriptor, 0, name);
            // A null args is left out unless shouldEncodeElementDefault returns true, so a call
            // with no arguments normally serializes as only its name.
            if (elementEncoder.shouldEncodeElementDefault(serialDescriptor) || args != null) {
                elementEncoder.encodeNullableSerializableElement(serialDescriptor, 1, JsonObjectSerializer.INSTANCE, args);
            }
            structureEncoder.endStructure(serialDescriptor);
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return NoTypeParameterSerializers.INSTANCE;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiFunctionCall) o);
        }
    }

    // seenMask holds one bit per field present in the decoded input
    public GeminiFunctionCall(int seenMask, String name, JsonObject args) {
        // With input that holds only args, the mask is 2, 2 & 1 = 0, and throwMissingField is
        // called; the throw null that follows guarantees the constructor can never finish without
        // a name.
        if (1 != (seenMask & 1)) {
            MissingFieldThrower.throwMissingField(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        if ((seenMask & 2) == 0) {
            this.args = null;
        } else {
            this.args = args;
        }
    }

    public GeminiFunctionCall(JsonObject args, String name) {
        // getClass() null-checks name only; args may be null.
        name.getClass();
        this.name = name;
        this.args = args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiFunctionCall)) {
            return false;
        }
        GeminiFunctionCall geminiFunctionCall = (GeminiFunctionCall) obj;
        if (!ObjectsUtil.equals(this.name, geminiFunctionCall.name)) {
            return false;
        }
        return ObjectsUtil.equals(this.args, geminiFunctionCall.args);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" hashes to 97, and 97 * 31 = 3007; a null args adds 0, giving 3007.
        int result = this.name.hashCode() * 31;
        JsonObject jsonObject = this.args;
        return result + (jsonObject == null ? 0 : jsonObject.hashCode());
    }

    @Override
    public final String toString() {
        return "GeminiFunctionCall(name=" + this.name + ", args=" + this.args + ")";
    }
}
