/*
 * Holds one part of a Gemini message as six nullable fields: text, a thought flag, a thought
 * signature, a function call, a function response and inline data. It converts a part to and from
 * serialized form with kotlinx.serialization. The nested $serializer builds one descriptor that
 * lists all six elements as optional. serialize writes each field at its element index.
 * deserialize reads elements in any order, ORs one presence bit per index into a mask and passes
 * that mask to the first constructor, which sets to null every field whose bit is clear. The
 * second constructor is for building parts in code and always leaves thought null.
 */
package com.garveno.baic2.core.network.provider.gemini;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeEncoder;
import unnamed.HiddenDeclaration;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Log2;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.CompositeDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.zs;
import unnamed.Structures;

public final class GeminiPart {
    public static final Companion Companion = new Companion();
    /**
     * Every field is nullable and any mix of them may be null; a part decoded from input that has
     * none of the six keys has all six fields null.
     */
    public final String text;
    public final Boolean thought;
    public final String thoughtSignature;
    public final GeminiFunctionCall functionCall;
    public final GeminiFunctionResponse functionResponse;
    public final GeminiInlineData inlineData;

    // i is the bitmask of fields that were present when deserializing
    public GeminiPart(int i, String text, Boolean thought, String str, GeminiFunctionCall geminiFunctionCall, GeminiFunctionResponse geminiFunctionResponse, GeminiInlineData geminiInlineData) {
        // Bit 1<<n stands for descriptor element n. For input that holds only text and thought,
        // deserialize passes i = 3, so text and thought keep their decoded values and the other
        // four fields become null even if non-null arguments were passed.
        if ((i & 1) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((i & 2) == 0) {
            this.thought = null;
        } else {
            this.thought = thought;
        }
        if ((i & 4) == 0) {
            this.thoughtSignature = null;
        } else {
            this.thoughtSignature = str;
        }
        if ((i & 8) == 0) {
            this.functionCall = null;
        } else {
            this.functionCall = geminiFunctionCall;
        }
        if ((i & 16) == 0) {
            this.functionResponse = null;
        } else {
            this.functionResponse = geminiFunctionResponse;
        }
        if ((i & 32) == 0) {
            this.inlineData = null;
        } else {
            this.inlineData = geminiInlineData;
        }
    }

    /**
     * Compares all six fields with Intrinsics.areEqual, which treats two nulls as equal, so two
     * parts that both lack a field still match; hashCode uses the same six fields, so equal parts
     * get equal hashes.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeminiPart)) {
            return false;
        }
        GeminiPart geminiPart = (GeminiPart) obj;
        if (!Intrinsics.areEqual(this.text, geminiPart.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thought, geminiPart.thought)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thoughtSignature, geminiPart.thoughtSignature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.functionCall, geminiPart.functionCall)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.functionResponse, geminiPart.functionResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inlineData, geminiPart.inlineData)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six fields in declaration order as h = h * 31 + fieldHash, counting 0 for a null
     * field. A part with only text "a" (hash 97) gives 97 * 31^5 = 2777027647, which overflows int
     * and wraps to -1517939649; a part with every field null hashes to 0.
     */
    public final int hashCode() {
        String str = this.text;
        int i = 0;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.thought;
        int iHashCode2 = (iHashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        String str2 = this.thoughtSignature;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        GeminiFunctionCall geminiFunctionCall = this.functionCall;
        int iHashCode4 = (iHashCode3 + (geminiFunctionCall == null ? 0 : geminiFunctionCall.hashCode())) * 31;
        GeminiFunctionResponse geminiFunctionResponse = this.functionResponse;
        int iHashCode5 = (iHashCode4 + (geminiFunctionResponse == null ? 0 : geminiFunctionResponse.hashCode())) * 31;
        GeminiInlineData geminiInlineData = this.inlineData;
        if (geminiInlineData != null) {
            i = geminiInlineData.hashCode();
        }
        return iHashCode5 + i;
    }

    /**
     * Null fields print as the word null, so a text-only part shows up as GeminiPart(text=hi,
     * thought=null, ...).
     */
    public final String toString() {
        return "GeminiPart(text=" + this.text + ", thought=" + this.thought + ", thoughtSignature=" + this.thoughtSignature + ", functionCall=" + this.functionCall + ", functionResponse=" + this.functionResponse + ", inlineData=" + this.inlineData + ")";
    }

    // i is the bitmask of arguments to replace with their defaults
    public GeminiPart(String str, String str2, GeminiFunctionCall geminiFunctionCall, GeminiFunctionResponse geminiFunctionResponse, GeminiInlineData geminiInlineData, int i) {
        // Bit 2 is never read here, because thought has no parameter and is always null. With i =
        // 60 (4+8+16+32), only text is kept and the other four arguments are discarded.
        String str3 = (i & 1) != 0 ? null : str;
        String str4 = (i & 4) != 0 ? null : str2;
        GeminiFunctionCall geminiFunctionCall2 = (i & 8) != 0 ? null : geminiFunctionCall;
        GeminiFunctionResponse geminiFunctionResponse2 = (i & 16) != 0 ? null : geminiFunctionResponse;
        GeminiInlineData geminiInlineData2 = (i & 32) == 0 ? geminiInlineData : null;
        this.text = str3;
        this.thought = null;
        this.thoughtSignature = str4;
        this.functionCall = geminiFunctionCall2;
        this.functionResponse = geminiFunctionResponse2;
        this.inlineData = geminiInlineData2;
    }


    /**
     * Serializer for GeminiPart created once in the static initializer; every serialize and
     * deserialize call shares INSTANCE and descriptor.
     */
    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The order of the addElement calls (0 text through 5 inlineData) sets the index that
            // serialize, deserialize, childSerializers and the presence bits all use, so
            // reordering them changes which index maps to which name. The true flag marks each
            // element as optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.gemini.GeminiPart", serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            pluginGeneratedSerialDescriptor.addElement("thought", true);
            pluginGeneratedSerialDescriptor.addElement("thoughtSignature", true);
            pluginGeneratedSerialDescriptor.addElement("functionCall", true);
            pluginGeneratedSerialDescriptor.addElement("functionResponse", true);
            pluginGeneratedSerialDescriptor.addElement("inlineData", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        /**
         * Returns one serializer per element in descriptor order, each wrapped by getNullable so
         * it accepts null; text and thoughtSignature share the same StringSerializer.INSTANCE.
         */
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(zs.a), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(GeminiFunctionCall.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(GeminiFunctionResponse.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(GeminiInlineData.$serializer.INSTANCE)};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GeminiPart value) {
            // getClass() on a null encoder or value throws NullPointerException, so a null
            // argument fails before Structures.begin is reached.
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = Structures.begin(encoder, serialDescriptor);
            GeminiPart geminiPart = value;
            // Each field is written only when q returns true for the descriptor or the field is
            // non-null. Otherwise its key is left out of the output, which deserialize reads back
            // as absent and the constructor turns back into null.
            if (compositeEncoderBeginStructure.q(serialDescriptor) || geminiPart.text != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 0, StringSerializer.INSTANCE, geminiPart.text);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || geminiPart.thought != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 1, zs.a, geminiPart.thought);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || geminiPart.thoughtSignature != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 2, StringSerializer.INSTANCE, geminiPart.thoughtSignature);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || geminiPart.functionCall != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 3, GeminiFunctionCall.$serializer.INSTANCE, geminiPart.functionCall);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || geminiPart.functionResponse != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 4, GeminiFunctionResponse.$serializer.INSTANCE, geminiPart.functionResponse);
            }
            if (compositeEncoderBeginStructure.q(serialDescriptor) || geminiPart.inlineData != null) {
                compositeEncoderBeginStructure.s(serialDescriptor, 5, GeminiInlineData.$serializer.INSTANCE, geminiPart.inlineData);
            }
            // Called with the same descriptor after all six elements, pairing with the
            // Structures.begin call above.
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for the serializer interface; a value that is not a GeminiPart fails
            // with ClassCastException at the cast.
            serialize(encoder, (GeminiPart) o);
        }

        /**
         * Asks m for element indices until it returns -1, so keys may arrive in any order and any
         * of them may be missing. Each index stores its value in a local and ORs bit 1<<index into
         * i. A repeated index passes the earlier value back into p and leaves the mask unchanged.
         * Input holding only thoughtSignature and inlineData gives i = 4 | 32 = 36.
         */
        public final GeminiPart deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = Structures.begin(decoder, serialDescriptor);
            String strDecodeNullableSerializableElement = null;
            String strDecodeNullableSerializableElement2 = null;
            GeminiFunctionResponse geminiFunctionResponseDecodeNullableSerializableElement = null;
            GeminiInlineData geminiInlineDataDecodeNullableSerializableElement = null;
            GeminiFunctionCall geminiFunctionCallDecodeNullableSerializableElement = null;
            Boolean boolDecodeNullableSerializableElement = null;
            int i = 0;
            boolean zDecodeElementIndex = true;
            while (zDecodeElementIndex) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.m(serialDescriptor);
                switch (iDecodeElementIndex) {
                    case -1:
                        zDecodeElementIndex = false;
                        break;
                    case 0:
                        strDecodeNullableSerializableElement = (String) compositeDecoderBeginStructure.p(serialDescriptor, 0, StringSerializer.INSTANCE, strDecodeNullableSerializableElement);
                        i |= 1;
                        break;
                    case 1:
                        boolDecodeNullableSerializableElement = (Boolean) compositeDecoderBeginStructure.p(serialDescriptor, 1, zs.a, boolDecodeNullableSerializableElement);
                        i |= 2;
                        break;
                    case 2:
                        strDecodeNullableSerializableElement2 = (String) compositeDecoderBeginStructure.p(serialDescriptor, 2, StringSerializer.INSTANCE, strDecodeNullableSerializableElement2);
                        i |= 4;
                        break;
                    case 3:
                        geminiFunctionCallDecodeNullableSerializableElement = (GeminiFunctionCall) compositeDecoderBeginStructure.p(serialDescriptor, 3, GeminiFunctionCall.$serializer.INSTANCE, geminiFunctionCallDecodeNullableSerializableElement);
                        i |= 8;
                        break;
                    case 4:
                        geminiFunctionResponseDecodeNullableSerializableElement = (GeminiFunctionResponse) compositeDecoderBeginStructure.p(serialDescriptor, 4, GeminiFunctionResponse.$serializer.INSTANCE, geminiFunctionResponseDecodeNullableSerializableElement);
                        i |= 16;
                        break;
                    case 5:
                        geminiInlineDataDecodeNullableSerializableElement = (GeminiInlineData) compositeDecoderBeginStructure.p(serialDescriptor, 5, GeminiInlineData.$serializer.INSTANCE, geminiInlineDataDecodeNullableSerializableElement);
                        i |= 32;
                        break;
                    default:
                        // An index outside -1..5 leads to Log2.unknownField and a null return
                        // without reaching b, so a caller can receive null instead of a part.
                        Log2.unknownField(iDecodeElementIndex);
                        return null;
                }
            }
            compositeDecoderBeginStructure.b(serialDescriptor);
            // The locals are passed in constructor order, not declaration order: the second String
            // local is thoughtSignature and the Boolean is thought.
            return new GeminiPart(i, strDecodeNullableSerializableElement, boolDecodeNullableSerializableElement, strDecodeNullableSerializableElement2, geminiFunctionCallDecodeNullableSerializableElement, geminiFunctionResponseDecodeNullableSerializableElement, geminiInlineDataDecodeNullableSerializableElement);
        }
    }


    /**
     * serializer() returns the shared $serializer.INSTANCE, so no serializer is created per call.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
