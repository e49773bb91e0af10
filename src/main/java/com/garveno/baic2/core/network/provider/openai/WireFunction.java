/*
 * Holds one function call as a name plus an arguments string, and converts it to and from a
 * two-element structure through the nested serializer. The Companion hands out the single
 * serializer instance. serialize writes name at index 0 and arguments at index 1. deserialize
 * reads them back in any order and records each one it sees as a bit in a mask. It then passes
 * that mask to the mask-checking constructor, which rejects a missing field. The descriptor built
 * in the static block fixes the element names and the index order that both directions depend on.
 */
package com.garveno.baic2.core.network.provider.openai;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.Hash;
import unnamed.HiddenDeclaration;
import unnamed.Log2;
import unnamed.MissingFieldCheck;
import unnamed.NullSafeEquals;
import unnamed.SerializerArrays;
import unnamed.StreamingEncoder;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Structures;

public final class WireFunction
{

    public static final Companion Companion = new Companion();
    public final String name;
    public final String arguments;


    // Used by the serializer; mask marks the properties that were present.
    public WireFunction(String name, int mask, String arguments)
    {
        // Bit 1 is name and bit 2 is arguments, so both must be set. Example: a mask of 1 (only
        // name seen) gives 1 & 3 = 1, not 3, and goes to the failure call. throw null raises a
        // NullPointerException if that call returns.
        if ((mask & 3) != 3)
        {
            MissingFieldCheck.fail(mask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.arguments = arguments;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof WireFunction))
        {
            return false;
        }
        WireFunction other = (WireFunction)obj;
        if (!NullSafeEquals.equal(name, other.name))
        {
            return false;
        }
        return NullSafeEquals.equal(arguments, other.arguments);
    }


    @Override
    public final int hashCode()
    {
        // Multiplies name's hash by 31 and adds arguments' hash, following the field order used by
        // equals. Neither field is null-checked here, so both must be set; the public constructor
        // enforces this with getClass().
        return arguments.hashCode() + name.hashCode() * 31;
    }


    @Override
    public final String toString()
    {
        return Hash.concat("WireFunction(name=", name, ", arguments=", arguments, ")");
    }


    public WireFunction(String name, String arguments)
    {
        // getClass() on each argument throws NullPointerException on null before any field is
        // assigned.
        name.getClass();
        arguments.getClass();
        this.name = name;
        this.arguments = arguments;
    }

    public static final class Companion
    {

        public final KSerializer serializer()
        {
            return WireFunction.$serializer.INSTANCE;
        }
    }


    @HiddenDeclaration
    public static final class $serializer
        implements ClassSerializer
    {

        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer()
        {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entry i serves element i of the descriptor, and both properties are plain,
            // non-nullable strings, so one StringSerializer fills both slots.
            KSerializer[] serializers = new KSerializer[2]; KSerializer string = StringSerializer.INSTANCE; serializers[0] = string; serializers[1] = string;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor()
        {
            return descriptor;
        }

        @Override
        public final WireFunction deserialize(Decoder decoder)
        {
            decoder.getClass();
            SerialDescriptor sd = descriptor;
            StructureDecoder dec = Structures.begin(decoder, sd);
            String name = null;
            String arguments = null;
            int idx;
            int mask = 0;
            boolean cont = true;
            // Loops until the decoder reports -1, meaning no more elements. Each known index
            // stores its string and sets its mask bit, so a repeated key overwrites the earlier
            // value and leaves the mask unchanged.
            do {
                if (!cont) break;
                idx = dec.nextIndex(sd);
                if (idx == -1) {
                    cont = false;
                    break;
                }
                if (idx == 0) {
                    name = dec.readString(sd, 0);
                    mask |= 1;
                    continue;
                }
                if (idx == 1) {
                    arguments = dec.readString(sd, 1);
                    mask |= 2;
                    continue;
                }
                // An index outside 0..1 stops decoding, and the method returns null instead of a
                // WireFunction.
                Log2.unknownIndex(idx);
                return null;
            } while (true);
            // The structure is closed before construction, so a missing field is detected only
            // afterwards, in the mask-checking constructor.
            dec.end(sd);
            return new WireFunction(name, mask, arguments);
        }

        public final void serialize(Encoder encoder, WireFunction wireFunction)
        {
            encoder.getClass();
            wireFunction.getClass();
            SerialDescriptor sd = descriptor;
            StructureEncoder enc = Structures.begin(encoder, sd);
            String s = wireFunction.name;
            StreamingEncoder out = (StreamingEncoder)enc;
            // Both fields are written every time, in descriptor order.
            out.writeString(sd, 0, s);
            out.writeString(sd, 1, wireFunction.arguments);
            enc.end(sd);
        }

        @Override
        public KSerializer[] typeParametersSerializers()
        {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value)
        {
            serialize(encoder, (WireFunction)value);
        }

        static
        {
            // The element count of 2 and the order name then arguments must match the indices used
            // in serialize, deserialize and childSerializers. false marks both elements as
            // required.
            GeneratedDescriptor d = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.openai.WireFunction", INSTANCE, 2);
            d.addElement("name", false);
            d.addElement("arguments", false);
            descriptor = d;
        }
    }

}
