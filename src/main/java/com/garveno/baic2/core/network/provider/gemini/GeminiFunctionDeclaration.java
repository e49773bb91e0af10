/*
 * Describes a declared function by name, description and a JSON object of parameters, and converts
 * it to and from a serialized structure through the nested $serializer. All three elements are
 * required: decoding sets one mask bit per element it finds, and the mask constructor accepts the
 * result only when all three bits are set. Encoding writes every element in descriptor order with
 * no skipping. The public constructor and the decoded path both produce non-null fields, which
 * equals, hashCode and toString rely on.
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
import unnamed.HashMixer;
import unnamed.StringBuilderUtil;
import unnamed.ObjectsUtil;
import unnamed.Structures;

public final class GeminiFunctionDeclaration {
    /**
     * Companion.serializer() hands out the shared $serializer singleton.
     */
    public static final Companion Companion = new Companion();
    public final String description;
    public final JsonObject parameters;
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
            // The order of addElement calls fixes indexes 0 to 2 and mask bits 1, 2 and 4; every
            // flag is false because each element is required.
            PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiFunctionDeclaration", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("description", false);
            pluginGeneratedSerialDescriptor.addElement("parameters", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // unnamed.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Entries line up with the descriptor indexes; parameters uses the non-nullable JSON
            // object serializer, unlike the optional fields in the sibling classes.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, JsonObjectSerializer.INSTANCE};
        }

        @Override
        public final GeminiFunctionDeclaration deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structureDecoder = Structures.begin(decoder, serialDescriptor);
            boolean decoding = true;
            int seenMask = 0;
            String name = null;
            String description = null;
            JsonObject parameters = null;
            while (decoding) {
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop; an index past 2 goes to Log2.unknownIndex and the method
                // returns null.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    name = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    description = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        Log2.unknownIndex(index);
                        return null;
                    }
                    // The non-nullable decode is used because parameters is required, and the
                    // current value is passed in as the previous one.
                    parameters = (JsonObject) structureDecoder.decodeSerializableElement(serialDescriptor, 2, JsonObjectSerializer.INSTANCE, parameters);
                    seenMask |= 4;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // Example: input with name and parameters but no description leaves the mask at 1 | 4
            // = 5, which the constructor rejects.
            return new GeminiFunctionDeclaration(seenMask, name, description, parameters);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * getClass() on both arguments acts as a null check before anything is written.
         */
        public final void serialize(Encoder encoder, GeminiFunctionDeclaration geminiFunctionDeclaration) {
            encoder.getClass();
            geminiFunctionDeclaration.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder structureEncoder = Structures.begin(encoder, serialDescriptor);
            String name = geminiFunctionDeclaration.name;
            ElementEncoder elementEncoder = (ElementEncoder) structureEncoder;
            // All three elements are written without a shouldEncodeElementDefault test, because
            // none of them has a default to omit.
            elementEncoder.encodeStringElement(serialDescriptor, 0, name);
            elementEncoder.encodeStringElement(serialDescriptor, 1, geminiFunctionDeclaration.description);
            elementEncoder.encodeSerializableElement(serialDescriptor, 2, JsonObjectSerializer.INSTANCE, geminiFunctionDeclaration.parameters);
            structureEncoder.endStructure(serialDescriptor);
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return NoTypeParameterSerializers.INSTANCE;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiFunctionDeclaration) o);
        }
    }

    // seenMask holds one bit per field present in the decoded input
    public GeminiFunctionDeclaration(int seenMask, String name, String description, JsonObject parameters) {
        // 7 is the union of the three bits; for mask 5, 5 & 7 = 5, which is not 7, so
        // throwMissingField is called, and the throw null ensures no partly built object escapes.
        if (7 != (seenMask & 7)) {
            MissingFieldThrower.throwMissingField(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.description = description;
        this.parameters = parameters;
    }

    public GeminiFunctionDeclaration(String name, String description, JsonObject parameters) {
        // getClass() rejects a null for any of the three arguments, so hand-built instances meet
        // the same non-null rule as decoded ones.
        name.getClass();
        description.getClass();
        parameters.getClass();
        this.name = name;
        this.description = description;
        this.parameters = parameters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiFunctionDeclaration)) {
            return false;
        }
        GeminiFunctionDeclaration geminiFunctionDeclaration = (GeminiFunctionDeclaration) obj;
        // Fields are compared in the order name, description, parameters, stopping at the first
        // mismatch.
        if (!ObjectsUtil.equals(this.name, geminiFunctionDeclaration.name)) {
            return false;
        }
        if (ObjectsUtil.equals(this.description, geminiFunctionDeclaration.description)) {
            return ObjectsUtil.equals(this.parameters, geminiFunctionDeclaration.parameters);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The parameters hash is added to the value HashMixer.combine derives from the name hash
        // times 31, the description and 31; every field is dereferenced, so all must be non-null.
        return this.parameters.hashCode() + HashMixer.combine(this.name.hashCode() * 31, this.description, 31);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String description = this.description;
        JsonObject parameters = this.parameters;
        // StringBuilderUtil.start supplies the builder for the label and the first two fields, and
        // the parameters and closing parenthesis are then appended to it.
        StringBuilder sbStart = StringBuilderUtil.start("GeminiFunctionDeclaration(name=", name, ", description=", description, ", parameters=");
        sbStart.append(parameters);
        sbStart.append(")");
        return sbStart.toString();
    }
}
