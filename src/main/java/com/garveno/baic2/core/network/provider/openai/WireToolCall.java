/*
 * Carries one tool call: an id, a type string and a WireFunction payload, with
 * kotlinx.serialization conversion in the nested $serializer. deserialize reads the three elements
 * in any order and ORs bit 1, 2 or 4 into a mask for id, type and function. The mask-taking
 * constructor requires id and function and defaults type to "function". serialize writes all three
 * in index order, delegating function to WireFunction.$serializer. The two-argument constructor
 * builds the same shape directly, with type fixed to "function".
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
import unnamed.Log2;
import unnamed.ObjectsUtil;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Structures;

public final class WireToolCall {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String type;
    public final WireFunction function;

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor descriptorObj = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.WireToolCall", INSTANCE, 3);
            // id and function are required and type is optional; index positions 0, 1 and 2 map to
            // mask bits 1, 2 and 4.
            descriptorObj.addElement("id", false);
            descriptorObj.addElement("type", true);
            descriptorObj.addElement("function", false);
            descriptor = descriptorObj;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final WireToolCall deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeDecoder input = Structures.begin(decoder, descriptorObj);
            // Each element sets its own bit, so the final value records exactly which elements
            // appeared.
            int seen = 0;
            boolean decoding = true;
            String id = null;
            String type = null;
            WireFunction function = null;

            while (decoding) {
                int index = input.decodeElementIndex(descriptorObj);
                if (index != -1) {
                    if (index == 0) {
                        id = input.decodeStringElement(descriptorObj, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        type = input.decodeStringElement(descriptorObj, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        // Passes any earlier function value back to the decoder; the value is null
                        // on its first occurrence.
                        function = (WireFunction) input.decodeSerializableElement(descriptorObj, 2, WireFunction.$serializer.INSTANCE, function);
                        seen |= 4;
                    } else {
                        // If this returns, deserialize yields null without calling endStructure.
                        Log2.unknownIndex(index);
                        return null;
                    }
                } else {
                    decoding = false;
                }
            }

            input.endStructure(descriptorObj);
            return new WireToolCall(seen, id, type, function);
        }

        public final void serialize(Encoder encoder, WireToolCall value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeEncoder output = Structures.begin(encoder, descriptorObj);
            ElementEncoder stringEncoder = (ElementEncoder) output;
            stringEncoder.encodeStringElement(descriptorObj, 0, value.id);
            // type is always written, including the default "function".
            stringEncoder.encodeStringElement(descriptorObj, 1, value.type);
            stringEncoder.encodeSerializableElement(descriptorObj, 2, WireFunction.$serializer.INSTANCE, value.function);
            output.endStructure(descriptorObj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match the descriptor indexes: id and type as strings, then the
            // WireFunction serializer.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, WireFunction.$serializer.INSTANCE };
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyTypeSerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WireToolCall) value);
        }
    }

    // Used by the serializer; id and function (bits 0 and 2) are required, type falls back to "function".
    public WireToolCall(int seen, String id, String type, WireFunction function) {
        // 5 is bits 1 and 4, for id and function. Example: seen 7 or 5 passes, while seen 3 (id
        // and type but no function) gives (3 & 5) = 1 and falls to missingField with required mask
        // 5.
        if ((seen & 5) == 5) {
            this.id = id;
            if ((seen & 2) != 0) {
                this.type = type;
            } else {
                this.type = "function";
            }
            this.function = function;
            return;
        }
        Exceptions.missingField(seen, 5, WireToolCall.$serializer.INSTANCE.getDescriptor());
        // Ensures the constructor never returns on this path, even if missingField does.
        throw null;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public WireToolCall(String id, WireFunction function) {
        // Rejects a null id with NullPointerException; function is stored without such a check.
        id.getClass();
        this.id = id;
        this.type = "function";
        this.function = function;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WireToolCall)) return false;

        if (!ObjectsUtil.areEqual(this.id, ((WireToolCall)o).id)) return false;
        if (!ObjectsUtil.areEqual(this.type, ((WireToolCall)o).type)) return false;
        if (!ObjectsUtil.areEqual(this.function, ((WireToolCall)o).function)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines id, type and function in that order with multiplier 31, consistent with the
        // fields equals compares.
        return (((this.id.hashCode() * 31) + this.type.hashCode()) * 31) + this.function.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "WireToolCall(id=" + this.id + ", type=" + this.type + ", function=" + this.function + ")";
    }
}
