/*
 * Describes a callable function by name, description and a parameters object, which is kept as a
 * raw kotlinx.serialization JsonObject, and converts it through the nested $serializer. All three
 * elements are required. deserialize ORs bits 1, 2 and 4 into a mask as name, description and
 * parameters arrive, and the mask-taking constructor rejects any input whose mask is not 7.
 * WireTool embeds this type as its function element and relies on this serializer for it. The
 * three-argument constructor null-checks each argument for values built in code.
 */
package com.garveno.baic2.core.network.provider.openai;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.ElementEncoder;
import unnamed.EmptyTypeSerializers;
import unnamed.Exceptions;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;
import unnamed.Log2;
import unnamed.ObjectsUtil;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Structures;

public final class WireToolDef {
    public static final Companion Companion = new Companion();
    public final String name;
    public final String description;
    public final JsonObject parameters;

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor descriptorObj = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.WireToolDef", INSTANCE, 3);
            // All three flags are false, so no element has a default and each must appear in the
            // input.
            descriptorObj.addElement("name", false);
            descriptorObj.addElement("description", false);
            descriptorObj.addElement("parameters", false);
            descriptor = descriptorObj;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // JsonObjectSerializer handles parameters, so whatever JSON object is supplied passes
            // through as a tree without a fixed schema.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, JsonObjectSerializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WireToolDef value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeEncoder output = Structures.begin(encoder, descriptorObj);
            ElementEncoder stringEncoder = (ElementEncoder) output;
            stringEncoder.encodeStringElement(descriptorObj, 0, value.name);
            stringEncoder.encodeStringElement(descriptorObj, 1, value.description);
            // The parameters object is written back through the same serializer, keeping its keys
            // and nesting as stored.
            stringEncoder.encodeSerializableElement(descriptorObj, 2, JsonObjectSerializer.INSTANCE, value.parameters);
            output.endStructure(descriptorObj);
        }

        @Override
        public final WireToolDef deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeDecoder input = Structures.begin(decoder, descriptorObj);
            // Bits: 1 for name, 2 for description, 4 for parameters.
            int seen = 0;
            boolean decoding = true;
            String name = null;
            String description = null;
            JsonObject parameters = null;

            while (decoding) {
                int index = input.decodeElementIndex(descriptorObj);
                if (index != -1) {
                    if (index == 0) {
                        name = input.decodeStringElement(descriptorObj, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        description = input.decodeStringElement(descriptorObj, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        // A repeated parameters element receives the earlier object as its
                        // previous value, and the result replaces it.
                        parameters = (JsonObject) input.decodeSerializableElement(descriptorObj, 2, JsonObjectSerializer.INSTANCE, parameters);
                        seen |= 4;
                    } else {
                        // For an index outside 0 to 2, if this call returns, deserialize returns
                        // null before endStructure.
                        Log2.unknownIndex(index);
                        return null;
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(descriptorObj);
            return new WireToolDef(seen, name, description, parameters);
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyTypeSerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WireToolDef) value);
        }
    }

    // Used by the serializer; all three fields are required.
    public WireToolDef(int seen, String name, String description, JsonObject parameters) {
        // Example: name and description only gives seen 3, and (3 & 7) is 3, not 7, so the
        // missing-field report receives seen 3 and required mask 7; an input with all three gives
        // 7 and proceeds.
        if ((seen & 7) != 7) {
            Exceptions.missingField(seen, 7, WireToolDef.$serializer.INSTANCE.getDescriptor());
            // Reached only if missingField returns; throwing null still prevents a partly filled
            // object from being returned.
            throw null;
        }
        this.name = name;
        this.description = description;
        this.parameters = parameters;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public WireToolDef(String name, String description, JsonObject parameters) {
        // getClass on each argument throws NullPointerException for a null, so instances built
        // here always have three non-null fields, which hashCode depends on.
        name.getClass();
        description.getClass();
        parameters.getClass();
        this.name = name;
        this.description = description;
        this.parameters = parameters;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WireToolDef)) return false;

        if (!ObjectsUtil.areEqual(this.name, ((WireToolDef)o).name)) return false;
        if (!ObjectsUtil.areEqual(this.description, ((WireToolDef)o).description)) return false;
        if (!ObjectsUtil.areEqual(this.parameters, ((WireToolDef)o).parameters)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines name, description and parameters with multiplier 31, using the same fields
        // equals compares.
        return (((this.name.hashCode() * 31) + this.description.hashCode()) * 31) + this.parameters.hashCode();
    }

    @Override
    public final String toString() {
        return "WireToolDef(name=" + this.name + ", description=" + this.description + ", parameters=" + this.parameters + ")";
    }
}
