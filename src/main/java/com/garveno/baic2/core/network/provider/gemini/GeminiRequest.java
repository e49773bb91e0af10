/*
 * Models a Gemini request body: a required contents list plus an optional system instruction, tool
 * list and generation config, converted to and from serialized form through the nested
 * $serializer. The two list elements use serializers kept in the static serializers array and
 * fetched through getValue. The other two elements use their own classes' $serializer singletons.
 * Deserialization builds a presence mask and passes it to the mask constructor, which calls
 * throwMissingFieldException when contents was not seen. The four-argument constructor is for
 * building requests in code.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.Structures;

public final class GeminiRequest {
    public static final Companion Companion = new Companion();
    // lazily created serializers for the list-typed fields (contents, tools)
    public static final Lazy[] serializers = {LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer((byte) 19)), null, LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer((byte) 20)), null};
    public final List contents;
    public final GeminiContent systemInstruction;
    public final List tools;
    public final GeminiGenerationConfig generationConfig;

    // i is the bitmask of fields that were present when deserializing; contents is required
    public GeminiRequest(int i, List list, GeminiContent geminiContent, List list2, GeminiGenerationConfig geminiGenerationConfig) {
        // Bit 1 marks contents. Without it, PluginExceptionsKt.throwMissingFieldException is called, and the throw null that follows means
        // no instance is built. For example, i = 14 (everything except contents) never yields a
        // request.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.contents = list;
        // Bits 2, 4 and 8 stand for systemInstruction, tools and generationConfig, and a clear bit
        // forces that field to null; with i = 1 only contents is kept.
        if ((i & 2) == 0) {
            this.systemInstruction = null;
        } else {
            this.systemInstruction = geminiContent;
        }
        if ((i & 4) == 0) {
            this.tools = null;
        } else {
            this.tools = list2;
        }
        if ((i & 8) == 0) {
            this.generationConfig = null;
        } else {
            this.generationConfig = geminiGenerationConfig;
        }
    }

    /**
     * contents is compared through Intrinsics.areEqual like the optional fields, so List.equals
     * decides it element by element.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiRequest)) {
            return false;
        }
        GeminiRequest geminiRequest = (GeminiRequest) obj;
        if (!Intrinsics.areEqual(this.contents, geminiRequest.contents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.systemInstruction, geminiRequest.systemInstruction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tools, geminiRequest.tools)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.generationConfig, geminiRequest.generationConfig)) {
            return false;
        }
        return true;
    }

    /**
     * Calls contents.hashCode() without a null check, so it expects contents to be non-null;
     * optional fields count 0 when null. An empty contents list (hash 1) with nothing else gives
     * 31, then 961, then 29791.
     */
    public final int hashCode() {
        int iHashCode = this.contents.hashCode() * 31;
        GeminiContent geminiContent = this.systemInstruction;
        int iHashCode2 = (iHashCode + (geminiContent == null ? 0 : geminiContent.hashCode())) * 31;
        List list = this.tools;
        int iHashCode3 = (iHashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        GeminiGenerationConfig geminiGenerationConfig = this.generationConfig;
        return iHashCode3 + (geminiGenerationConfig != null ? geminiGenerationConfig.hashCode() : 0);
    }

    public final String toString() {
        return "GeminiRequest(contents=" + this.contents + ", systemInstruction=" + this.systemInstruction + ", tools=" + this.tools + ", generationConfig=" + this.generationConfig + ")";
    }

    /**
     * Assigns all four fields as given, with no presence mask; a null optional field gets the same
     * value as a missing key gets when decoding, and hashCode needs contents to be non-null.
     */
    public GeminiRequest(ArrayList arrayList, GeminiContent geminiContent, List list, GeminiGenerationConfig geminiGenerationConfig) {
        this.contents = arrayList;
        this.systemInstruction = geminiContent;
        this.tools = list;
        this.generationConfig = geminiGenerationConfig;
    }


    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiRequest", serializer, 4);
            // contents is the only element added with isOptional false, matching the required bit
            // 1 in the mask constructor; the other three may be absent.
            pluginGeneratedSerialDescriptor.addElement("contents", false);
            pluginGeneratedSerialDescriptor.addElement("systemInstruction", true);
            pluginGeneratedSerialDescriptor.addElement("tools", true);
            pluginGeneratedSerialDescriptor.addElement("generationConfig", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializerArr = GeminiRequest.serializers;
            // Follows descriptor index order. Contents at index 0 is the only serializer not
            // passed through BuiltinSerializersKt.getNullable, in line with it being the one required element.
            return new KSerializer[]{(KSerializer) lazySerializerArr[0].getValue(), BuiltinSerializersKt.getNullable(GeminiContent.$serializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) lazySerializerArr[2].getValue()), BuiltinSerializersKt.getNullable(GeminiGenerationConfig.$serializer.INSTANCE)};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiRequest value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = Structures.begin(encoder, serialDescriptor);
            Lazy[] lazySerializerArr = GeminiRequest.serializers;
            ((StreamingEncoder) compositeEncoderBeginStructure).z(serialDescriptor, 0, (KSerializer) lazySerializerArr[0].getValue(), value.contents);
            if (compositeEncoderBeginStructure.q(serialDescriptor) || value.systemInstruction != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 1, GeminiContent.$serializer.INSTANCE, value.systemInstruction);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || value.tools != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 2, (KSerializer) lazySerializerArr[2].getValue(), value.tools);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || value.generationConfig != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 3, GeminiGenerationConfig.$serializer.INSTANCE, value.generationConfig);
            }
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (GeminiRequest) o);
        }

        /**
         * Uses the same loop as GeminiPart: m yields indices until -1, each index stores its value
         * and sets bit 1<<index, and any other index leads to Log2.unknownField and a null return.
         * list2 holds contents (index 0) and list holds tools (index 2), and they are passed to
         * the constructor in that swapped order.
         */
        public final GeminiRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = Structures.begin(decoder, serialDescriptor);
            Lazy[] lazySerializerArr = GeminiRequest.serializers;
            List list = null;
            List list2 = null;
            GeminiContent geminiContentDecodeNullableSerializableElement = null;
            GeminiGenerationConfig geminiGenerationConfigDecodeNullableSerializableElement = null;
            int i = 0;
            boolean zDecodeElementIndex = true;
            while (zDecodeElementIndex) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.m(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex == 0) {
                        // contents is read through u, not through p as the optional elements are;
                        // if its key repeats, the earlier value is passed back in.
                        list2 = (List) compositeDecoderBeginStructure.u(serialDescriptor, 0, (KSerializer) lazySerializerArr[0].getValue(), list2);
                        i |= 1;
                    } else if (iDecodeElementIndex == 1) {
                        geminiContentDecodeNullableSerializableElement = (GeminiContent) compositeDecoderBeginStructure.p(serialDescriptor, 1, GeminiContent.$serializer.INSTANCE, geminiContentDecodeNullableSerializableElement);
                        i |= 2;
                    } else if (iDecodeElementIndex == 2) {
                        list = (List) compositeDecoderBeginStructure.p(serialDescriptor, 2, (KSerializer) lazySerializerArr[2].getValue(), list);
                        i |= 4;
                    } else {
                        if (iDecodeElementIndex != 3) {
                            Log2.unknownField(iDecodeElementIndex);
                            return null;
                        }
                        geminiGenerationConfigDecodeNullableSerializableElement = (GeminiGenerationConfig) compositeDecoderBeginStructure.p(serialDescriptor, 3, GeminiGenerationConfig.$serializer.INSTANCE, geminiGenerationConfigDecodeNullableSerializableElement);
                        i |= 8;
                    }
                } else {
                    zDecodeElementIndex = false;
                }
            }
            compositeDecoderBeginStructure.b(serialDescriptor);
            // If contents never appeared, i lacks bit 1 and this constructor call throws instead
            // of returning. For example, input with only generationConfig gives i = 8.
            return new GeminiRequest(i, list2, geminiContentDecodeNullableSerializableElement, list, geminiGenerationConfigDecodeNullableSerializableElement);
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
