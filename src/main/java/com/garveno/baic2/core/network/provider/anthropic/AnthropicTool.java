/*
 * Holds one tool definition (a name, a description and a JSON input schema) and converts it to and
 * from a structured format through the nested $serializer. Decoding walks element indices and
 * records each field it reads as a bit in an int mask. It then passes that mask to the
 * four-argument constructor, which requires all three bits. Encoding writes the three elements in
 * descriptor order with no conditions. Companion returns the single $serializer instance, so
 * callers can reach the serializer without naming the nested class.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassSerializer;
import unnamed.ElementEncoder;
import unnamed.EmptySerializers;
import unnamed.FieldPresence;
import unnamed.GeneratedDescriptor;
import unnamed.HashMixer;
import unnamed.HiddenApi;
import kotlinx.serialization.json.JsonObject;
import unnamed.JsonObjectCodec;
import unnamed.Log2;
import unnamed.ObjectsUtil;
import unnamed.StringBuilderUtil;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.TextSerializer;
import unnamed.Structures;

public final class AnthropicTool {
    public static final Companion Companion = new Companion();
    public final String name;
    public final String description;
    public final JsonObject inputSchema;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Deserialization constructor: bits 0-2 of the mask mark the fields that were read; all three are required.
    public AnthropicTool(int i, String str, String str2, JsonObject jsonObject) {
        // Mask 7 is binary 111. For example, input without description gives mask 1 | 4 = 5, and 5
        // & 7 = 5, not 7, so construction stops in FieldPresence.throwMissing with the descriptor
        // for reporting.
        if (7 != (i & 7)) {
            FieldPresence.throwMissing(i, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = str;
        this.description = str2;
        this.inputSchema = jsonObject;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnthropicTool)) return false;
        AnthropicTool anthropicTool = (AnthropicTool) other;
        if (!ObjectsUtil.areEqual(this.name, anthropicTool.name)) return false;
        if (!ObjectsUtil.areEqual(this.description, anthropicTool.description)) return false;
        if (!ObjectsUtil.areEqual(this.inputSchema, anthropicTool.inputSchema)) return false;
        return true;
    }

    public int hashCode() {
        // Equal objects get equal hashes because all three fields feed in: HashMixer.mix receives
        // the name hash times 31, the description and 31, and the schema's hash is added to its
        // result.
        return this.inputSchema.hashCode() + HashMixer.mix(this.name.hashCode() * 31, this.description, 31);
    }

    public String toString() {
        return StringBuilderUtil.start("AnthropicTool(name=", this.name, ", description=", this.description, ", inputSchema=").append(this.inputSchema).append(")").toString();
    }

    public AnthropicTool(String name, String description, JsonObject inputSchema) {
        // Calling getClass() dereferences each argument, so a null name, description or schema
        // throws NullPointerException here, before any field is assigned.
        name.getClass();
        description.getClass();
        inputSchema.getClass();
        this.name = name;
        this.description = description;
        this.inputSchema = inputSchema;
    }

    @HiddenApi
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Elements are added in the order that serializer code uses as indices 0, 1 and 2.
            // Each gets false, which pairs with the all-bits check in the mask constructor. The
            // schema's serial key is input_schema, not the field name.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicTool", INSTANCE, 3);
            generatedDescriptor.addElement("name", false);
            generatedDescriptor.addElement("description", false);
            generatedDescriptor.addElement("input_schema", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match the element indices: two text serializers, then the JsonObject
            // codec for the schema.
            return new KSerializer[]{TextSerializer.INSTANCE, TextSerializer.INSTANCE, JsonObjectCodec.INSTANCE};
        }

        @Override
        public final AnthropicTool deserialize(Decoder decoder) {
            StructureDecoder structure = Structures.begin(decoder, descriptor);
            boolean reading = true;
            int mask = 0;
            String name = null;
            String description = null;
            JsonObject inputSchema = null;
            // Read elements until the decoder reports the end of the structure (-1).
            while (reading) {
                // Elements may arrive in any order. A repeated element overwrites the earlier
                // value, and its mask bit simply stays set.
                int index = structure.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    name = structure.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    description = structure.decodeStringElement(descriptor, 1);
                    mask |= 2;
                } else if (index == 2) {
                    // The schema decoded so far (null on the first read) is passed as the previous
                    // value.
                    inputSchema = (JsonObject) structure.decodeSerializableElement(descriptor, 2, JsonObjectCodec.INSTANCE, inputSchema);
                    mask |= 4;
                } else {
                    // Any index other than -1, 0, 1 or 2 is passed to Log2.throwUnknownField.
                    Log2.throwUnknownField(index);
                    return null;
                }
            }
            structure.endStructure(descriptor);
            // A field missing from otherwise well-formed input is caught only at this point,
            // inside the mask constructor.
            return new AnthropicTool(mask, name, description, inputSchema);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AnthropicTool tool) {
            StructureEncoder structure = Structures.begin(encoder, descriptor);
            ElementEncoder elements = (ElementEncoder) structure;
            // No shouldEncodeDefaults check is made, because none of the three elements is
            // optional; every encoded tool carries all three.
            elements.encodeStringElement(descriptor, 0, tool.name);
            elements.encodeStringElement(descriptor, 1, tool.description);
            elements.encodeSerializableElement(descriptor, 2, JsonObjectCodec.INSTANCE, tool.inputSchema);
            structure.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method. A value of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (AnthropicTool) value);
        }
    }
}
