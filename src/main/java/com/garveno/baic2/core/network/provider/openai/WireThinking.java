/*
 * Wraps one required string, type, and converts it to and from the kotlinx.serialization element
 * model. The nested $serializer shares one descriptor that marks the element non-optional.
 * serialize writes the string. deserialize reads it in a loop, sets bit 0 of a mask when it
 * arrives, and passes mask and value to the mask-taking constructor, which refuses to build an
 * object without it. The one-argument constructor builds a value directly, and
 * Companion.serializer returns the same singleton.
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

public final class WireThinking {
    public static final Companion Companion = new Companion();
    public final String type;

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor descriptorObj = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.WireThinking", INSTANCE, 1);
            // false makes type required, so the constructor's missing-field path is reached
            // whenever an input omits it.
            descriptorObj.addElement("type", false);
            descriptor = descriptorObj;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { StringSerializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WireThinking value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeEncoder output = Structures.begin(encoder, descriptorObj);
            ElementEncoder stringEncoder = (ElementEncoder) output;
            // The only element written; index 0 must stay in step with the descriptor and with
            // deserialize.
            stringEncoder.encodeStringElement(descriptorObj, 0, value.type);
            output.endStructure(descriptorObj);
        }

        @Override
        public final WireThinking deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeDecoder input = Structures.begin(decoder, descriptorObj);
            boolean decoding = true;
            int seen = 0;
            // Stays null unless the loop sees index 0; the constructor checks the mask rather than
            // this value.
            String type = null;
            while (decoding) {
                // Any index other than -1 names an element to read; -1 ends the loop.
                int index = input.decodeElementIndex(descriptorObj);
                if (index != -1) {
                    if (index == 0) {
                        type = input.decodeStringElement(descriptorObj, 0);
                        // Plain assignment works because this type has one element, so 1 is
                        // already the full mask; a repeated type element leaves the last string.
                        seen = 1;
                    } else {
                        Log2.unknownIndex(index);
                        return null;
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(descriptorObj);
            return new WireThinking(seen, type);
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyTypeSerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WireThinking) value);
        }
    }

    // Used by the serializer; the required type field must be marked as seen.
    public WireThinking(int seen, String type) {
        // Example: an empty input gives seen 0, so (0 & 1) is 0 and construction goes to the
        // missing-field report with required mask 1.
        if ((seen & 1) != 0) {
            this.type = type;
            return;
        }
        Exceptions.missingField(seen, 1, WireThinking.$serializer.INSTANCE.getDescriptor());
        // If missingField returns instead of throwing, throw null still raises
        // NullPointerException, so no object with an unset type is returned.
        throw null;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public WireThinking(String type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WireThinking)) return false;
        boolean areEqual = ObjectsUtil.areEqual(this.type, ((WireThinking)o).type);
        return areEqual;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on type, matching equals, which compares only type.
        return this.type.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "WireThinking(type=" + this.type + ")";
    }
}
