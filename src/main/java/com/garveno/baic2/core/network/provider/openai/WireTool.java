/*
 * Describes one tool offered in a request: a type string and a WireToolDef holding the function
 * definition, with kotlinx.serialization conversion in the nested $serializer. serialize writes
 * type and then function, delegating the nested object to WireToolDef.$serializer. deserialize
 * accepts the two elements in any order and ORs a bit per element into a mask, 1 for type and 2
 * for function. The mask-taking constructor then requires function and defaults type to
 * "function". The one-argument constructor applies the same default for values built in code.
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

public final class WireTool {
    public static final Companion Companion = new Companion();
    public final String type;
    public final WireToolDef function;

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor descriptorObj = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.WireTool", INSTANCE, 2);
            // type is optional and function is required; these flags decide which bits the
            // constructor demands.
            descriptorObj.addElement("type", true);
            descriptorObj.addElement("function", false);
            descriptor = descriptorObj;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Element order here, in the descriptor and in serialize must agree: the string at
            // index 0 and WireToolDef at index 1.
            return new KSerializer[] { StringSerializer.INSTANCE, WireToolDef.$serializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WireTool value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeEncoder output = Structures.begin(encoder, descriptorObj);
            ElementEncoder stringEncoder = (ElementEncoder) output;
            stringEncoder.encodeStringElement(descriptorObj, 0, value.type);
            // The nested definition is written through its own serializer, so its three required
            // fields follow WireToolDef's rules.
            stringEncoder.encodeSerializableElement(descriptorObj, 1, WireToolDef.$serializer.INSTANCE, value.function);
            output.endStructure(descriptorObj);
        }

        @Override
        public final WireTool deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeDecoder input = Structures.begin(decoder, descriptorObj);
            boolean decoding = true;
            int seen = 0;
            String type = null;
            WireToolDef function = null;

            while (decoding) {
                int index = input.decodeElementIndex(descriptorObj);
                if (index != -1) {
                    if (index == 0) {
                        type = input.decodeStringElement(descriptorObj, 0);
                        // OR rather than assignment, so bits from both elements accumulate
                        // whichever arrives first.
                        seen |= 1;
                    } else if (index == 1) {
                        // The previously decoded value is passed in; it is null unless function
                        // has already appeared in this input.
                        function = (WireToolDef) input.decodeSerializableElement(descriptorObj, 1, WireToolDef.$serializer.INSTANCE, function);
                        seen |= 2;
                    } else {
                        Log2.unknownIndex(index);
                        return null;
                    }
                } else {
                    decoding = false;
                }
            }

            input.endStructure(descriptorObj);
            return new WireTool(seen, type, function);
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyTypeSerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WireTool) value);
        }
    }

    // Used by the serializer; bit 1 (function) is required, bit 0 (type) falls back to "function".
    public WireTool(int seen, String type, WireToolDef function) {
        // Checked first, so an input lacking function fails even if type is present. Example: only
        // type gives seen 1, and (1 & 2) is 0, so missingField is called with required mask 2.
        if ((seen & 2) == 0) {
            Exceptions.missingField(seen, 2, WireTool.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: only function gives seen 2, so type is set to "function"; both elements give
        // seen 3 and the input string is kept.
        if ((seen & 1) == 0) {
            this.type = "function";
        } else {
            this.type = type;
        }
        this.function = function;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public WireTool(WireToolDef function) {
        this.type = "function";
        this.function = function;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WireTool)) return false;

        if (!ObjectsUtil.areEqual(this.type, ((WireTool)o).type)) return false;
        if (!ObjectsUtil.areEqual(this.function, ((WireTool)o).function)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with multiplier 31, matching equals, which compares type and
        // function.
        return (this.type.hashCode() * 31) + this.function.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "WireTool(type=" + this.type + ", function=" + this.function + ")";
    }
}
