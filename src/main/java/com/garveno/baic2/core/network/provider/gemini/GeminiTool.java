/*
 * Wraps the required list of function declarations for one tool entry and converts it to and from
 * serialized form through the nested $serializer, using a list serializer kept in the static
 * serializers array. serialize always writes the list. deserialize records in a one-bit mask
 * whether the list was seen, and the (List, int) constructor refuses to build an instance when
 * that bit is missing. The single-argument constructor stores the given list directly, for code
 * that builds tools itself.
 */
package com.garveno.baic2.core.network.provider.gemini;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.SerializerInitializer;
import unnamed.CompositeEncoder;
import kotlin.LazyThreadSafetyMode;
import unnamed.HiddenDeclaration;
import unnamed.Lazy;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.StreamingEncoder;
import unnamed.Log2;
import unnamed.LazyWithMode;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.CompositeDecoder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Structures;

public final class GeminiTool {
    public static final Companion Companion = new Companion();
    // lazily created serializer for the functionDeclarations list
    public static final Lazy[] serializers = {LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer((byte) 21))};
    public final List functionDeclarations;

    // i is the bitmask of fields that were present; functionDeclarations is required
    public GeminiTool(List list, int i) {
        // Unlike the other classes here, the mask comes last in the parameter list. Without bit 1,
        // PluginExceptionsKt.throwMissingFieldException is called, and the throw null that follows means no GeminiTool exists without
        // functionDeclarations.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A present key's decoded list is stored as it is; its elements are not checked here.
        this.functionDeclarations = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiTool)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.functionDeclarations, ((GeminiTool) obj).functionDeclarations)) {
            return false;
        }
        return true;
    }

    /**
     * Uses only the list's hash, so a tool with an empty list hashes to 1; it calls hashCode on
     * the field directly and so expects a non-null list.
     */
    public final int hashCode() {
        return this.functionDeclarations.hashCode();
    }

    public final String toString() {
        return "GeminiTool(functionDeclarations=" + this.functionDeclarations + ")";
    }

    /**
     * Stores the given ArrayList without any presence check; hashCode dereferences the list, so
     * callers pass a non-null one.
     */
    public GeminiTool(ArrayList arrayList) {
        this.functionDeclarations = arrayList;
    }


    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiTool", serializer, 1);
            // isOptional false makes functionDeclarations the descriptor's one required element,
            // matching bit 1 in the mask constructor.
            pluginGeneratedSerialDescriptor.addElement("functionDeclarations", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) GeminiTool.serializers[0].getValue()};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiTool value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = Structures.begin(encoder, serialDescriptor);
            ((StreamingEncoder) compositeEncoderBeginStructure).z(serialDescriptor, 0, (KSerializer) GeminiTool.serializers[0].getValue(), value.functionDeclarations);
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiTool) o);
        }

        /**
         * An unknown index leads to Log2.unknownField and a null return; a repeated index passes
         * the previous list back into u and leaves i at 1.
         */
        public final GeminiTool deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = Structures.begin(decoder, serialDescriptor);
            List list = null;
            int i = 0;
            boolean zDecodeElementIndex = true;
            while (zDecodeElementIndex) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.m(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    zDecodeElementIndex = false;
                } else {
                    if (iDecodeElementIndex != 0) {
                        Log2.unknownField(iDecodeElementIndex);
                        return null;
                    }
                    list = (List) compositeDecoderBeginStructure.u(serialDescriptor, 0, (KSerializer) GeminiTool.serializers[0].getValue(), list);
                    i = 1;
                }
            }
            compositeDecoderBeginStructure.b(serialDescriptor);
            // The mask comes last, matching GeminiTool(List, int). When the key never appeared, i
            // stays 0 and the constructor throws through throwMissingFieldException instead of
            // returning a tool with a null list.
            return new GeminiTool(list, i);
        }
    }


    public static final class Companion {
        /**
         * Returns the shared $serializer.INSTANCE on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
