/*
 * Holds the single include_usage flag of a request's stream options and converts it to and from
 * the kotlinx.serialization element model. The nested $serializer owns one shared descriptor that
 * lists the element as optional. serialize always writes the flag. deserialize collects the flag
 * in a loop, records in a bit mask whether it arrived, and passes both to the mask-taking
 * constructor, which applies the default of true when the element was absent. Companion.serializer
 * exposes the same singleton, and equality, hashing and text form depend only on the flag.
 */
package com.garveno.baic2.core.network.provider.openai;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanSerializer;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.ElementEncoder;
import unnamed.EmptyTypeSerializers;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Log2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.Structures;

public final class WireStreamOptions {
    public static final Companion Companion = new Companion();
    public final boolean includeUsage;

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block and returned by getDescriptor, so every encode, decode
         * and missing-field report uses the same element names and indexes.
         */
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor descriptorObj = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.WireStreamOptions", INSTANCE, 1);
            // The second argument marks include_usage as optional, which lets an input without it
            // still decode; index 0 must match the index used in serialize and deserialize.
            descriptorObj.addElement("include_usage", true);
            descriptor = descriptorObj;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { BooleanSerializer.instance };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WireStreamOptions value) {
            // Calling getClass on a null argument throws NullPointerException before any output is
            // started.
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeEncoder output = Structures.begin(encoder, descriptorObj);
            ElementEncoder elementEncoder = (ElementEncoder) output;
            // Written unconditionally, so output carries include_usage even when it holds the
            // default true.
            elementEncoder.encodeBooleanElement(descriptorObj, 0, value.includeUsage);
            output.endStructure(descriptorObj);
        }

        @Override
        public final WireStreamOptions deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptorObj = descriptor;
            CompositeDecoder input = Structures.begin(decoder, descriptorObj);
            // Starts false, but an absent element never reaches the object as false: seen stays 0
            // and the constructor replaces the value with true.
            boolean includeUsage = false;
            boolean decoding = true;
            int seen = 0;
            while (decoding) {
                int index = input.decodeElementIndex(descriptorObj);
                if (index != -1) {
                    if (index == 0) {
                        includeUsage = input.decodeBooleanElement(descriptorObj, 0);
                        seen = 1;
                    } else {
                        // If this call returns, decoding stops with null and endStructure is not
                        // reached.
                        Log2.unknownIndex(index);
                        return null;
                    }
                } else {
                    decoding = false;
                }
            }

            input.endStructure(descriptorObj);
            return new WireStreamOptions(seen, includeUsage);
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyTypeSerializers.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WireStreamOptions) value);
        }
    }

    // Used by the serializer; bit 0 of seen marks include_usage as present in the input.
    public WireStreamOptions(int seen, boolean includeUsage) {
        // Example: an input with no include_usage gives seen 0, so the flag becomes true; an input
        // with include_usage false gives seen 1 and keeps false.
        if ((seen & 1) != 0) {
            this.includeUsage = includeUsage;
        } else {
            this.includeUsage = true;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public WireStreamOptions() {
        // Uses the same default the mask-taking constructor applies to an absent element, so a
        // fresh instance equals a decoded empty object.
        this.includeUsage = true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WireStreamOptions)) return false;
        boolean areEqual = this.includeUsage == ((WireStreamOptions)o).includeUsage;
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.includeUsage);
    }

    @Override
    public final java.lang.String toString() {
        return "WireStreamOptions(includeUsage=" + this.includeUsage + ")";
    }
}
