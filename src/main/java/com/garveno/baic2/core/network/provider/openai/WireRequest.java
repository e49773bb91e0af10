/*
 * Describes one chat completion request: model, stream flag, temperature, token limits, messages,
 * tools, stream options, reasoning effort and thinking settings, mapped to keys such as
 * max_tokens, max_completion_tokens and stream_options. The public constructor sets stream to true
 * and requires a non-null messages list. The nested serializer decodes keys in any order into a
 * bit mask (bit 1 << index), which the mask constructor checks for model and messages and uses to
 * fill in defaults. Writing emits model, stream and messages every time, and each other element
 * only when it is non-null or when the encoder writes defaults. The list serializers for messages
 * and tools come from a lazily filled array shared by childSerializers, deserialize and serialize.
 */
package com.garveno.baic2.core.network.provider.openai;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanSerializer;
import unnamed.ClassSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.ElementSelector;
import unnamed.GeneratedDescriptor;
import unnamed.Hash;
import unnamed.HiddenDeclaration;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.Lazy;
import unnamed.Log2;
import unnamed.MissingFieldCheck;
import unnamed.NullSafeEquals;
import java.util.List;
import unnamed.SerializerArrays;
import unnamed.cq;
import unnamed.StreamingEncoder;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Structures;

public final class WireRequest
{

    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position: slot 5 serves messages and slot 6 serves tools. All other slots
     * are null and must not be read.
     */
    public static final Lazy[] lazySerializers;
    /**
     * The numeric settings use boxed types so that null can stand for an absent key, which
     * serialize then skips.
     */
    public final String model; public final boolean stream; public final Double temperature;
    public final Integer maxTokens; public final Integer maxCompletionTokens; public final List messages;
    public final List tools; public final WireStreamOptions streamOptions; public final String reasoningEffort;
    public final WireThinking thinking;


    // Serializers of the properties, built on first use; only the two lists need one.
    static
    {
        cq supplier = new cq((byte) 22);
        LazyMode mode = LazyMode.PUBLICATION;
        lazySerializers = new Lazy[]{null, null, null, null, null, Lazies.create(mode, supplier), Lazies.create(mode, new cq((byte) 23)), null, null, null};
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof com.garveno.baic2.core.network.provider.openai.WireRequest))
        {
            return false;
        }
        com.garveno.baic2.core.network.provider.openai.WireRequest other = (com.garveno.baic2.core.network.provider.openai.WireRequest)obj;
        // Compares all ten properties in declaration order. stream is the only primitive and is
        // compared directly; the rest go through the null-safe helper.
        if (!NullSafeEquals.equal(model, other.model))
        {
            return false;
        }
        if (stream != other.stream)
        {
            return false;
        }
        if (!NullSafeEquals.equal(temperature, other.temperature))
        {
            return false;
        }
        if (!NullSafeEquals.equal(maxTokens, other.maxTokens))
        {
            return false;
        }
        if (!NullSafeEquals.equal(maxCompletionTokens, other.maxCompletionTokens))
        {
            return false;
        }
        if (!NullSafeEquals.equal(messages, other.messages))
        {
            return false;
        }
        if (!NullSafeEquals.equal(tools, other.tools))
        {
            return false;
        }
        if (!NullSafeEquals.equal(streamOptions, other.streamOptions))
        {
            return false;
        }
        if (!NullSafeEquals.equal(reasoningEffort, other.reasoningEffort))
        {
            return false;
        }
        return NullSafeEquals.equal(thinking, other.thinking);
    }


    @Override
    public final int hashCode()
    {
        // Starts from model, which is hashed with no null check. It then folds in stream, each
        // nullable field (as 0 when null) and messages through the helper, multiplying by 31
        // between steps.
        int res = model.hashCode();
        int hash = Hash.mixBoolean(res * 31, 31, stream);
        // res is reset to 0 so that it can serve as the hash of a null thinking at the end.
        res = 0;
        Double temperature = this.temperature;
        int prime = 31;
        int h = (hash + (temperature == null ? 0 : temperature.hashCode())) * prime;
        Integer maxTokens = this.maxTokens;
        int h2 = (h + (maxTokens == null ? 0 : maxTokens.hashCode())) * prime;
        Integer maxCompletionTokens = this.maxCompletionTokens;
        int h3 = (h2 + (maxCompletionTokens == null ? 0 : maxCompletionTokens.hashCode())) * prime;

        // messages is folded in by a helper instead of the inline null-guarded pattern used for
        // the optional fields.
        int h4 = Hash.mixList(messages, h3, prime);

        List tools = this.tools;
        int h5 = (h4 + (tools == null ? 0 : tools.hashCode())) * prime;

        WireStreamOptions streamOptions = this.streamOptions;
        // streamOptions is hashed by its includeUsage field alone and thinking by its type alone, while
        // equals compares the whole objects. Equal objects keep equal hashes only while those
        // objects' equals covers these fields.
        int h6 = (h5 + (streamOptions == null ? 0 : Boolean.hashCode(streamOptions.includeUsage))) * prime;

        String reasoningEffort = this.reasoningEffort;
        int h7 = (h6 + (reasoningEffort == null ? 0 : reasoningEffort.hashCode())) * prime;

        WireThinking thinking = this.thinking;
        // A null thinking adds res, which is 0. Otherwise only thinking's type contributes, as the
        // existing note explains.
        return h7 + (thinking != null ? thinking.type.hashCode() : res);
    }


    @Override
    public final String toString()
    {
        return (new StringBuilder("WireRequest(model=")).append(model).append(", stream=").append(stream).append(", temperature=").append(temperature).append(", maxTokens=").append(maxTokens).append(", maxCompletionTokens=").append(maxCompletionTokens).append(", messages=").append(messages).append(", tools=").append(tools).append(", streamOptions=").append(streamOptions).append(", reasoningEffort=").append(reasoningEffort).append(", thinking=").append(thinking).append(")").toString();
    }


    public WireRequest(String model, Double temperature, Integer maxTokens, Integer maxCompletionTokens, List messages, ArrayList tools, WireStreamOptions streamOptions, String reasoningEffort, WireThinking thinking)
    {
        // Only messages is checked for null. model and every other property are stored as given,
        // and stream is set to true because this constructor has no parameter for it.
        messages.getClass();
        this.model = model;
        stream = true;
        this.temperature = temperature;
        this.maxTokens = maxTokens;
        this.maxCompletionTokens = maxCompletionTokens;
        this.messages = messages;
        this.tools = tools;
        this.streamOptions = streamOptions;
        this.reasoningEffort = reasoningEffort;
        this.thinking = thinking;
    }

    // Used by the serializer; mask marks the properties that were present, model and messages are required.
    public WireRequest(int mask, String model, boolean stream, Double temperature, Integer maxTokens, Integer maxCompletionTokens, List messages, List tools, WireStreamOptions streamOptions, String reasoningEffort, WireThinking thinking) {
        boolean stream_value;
        Double temperature_value;
        Integer maxTokens_value;
        Integer maxCompletionTokens_value;
        List tools_value;
        WireStreamOptions streamOptions_value;
        String reasoningEffort_value;
        WireThinking thinking_value;
        // 33 is bit 1 (model, index 0) plus bit 32 (messages, index 5). Example: a body with model
        // and stream but no messages gives mask 3, and 3 & 33 = 1, so the failure call runs. throw
        // null raises a NullPointerException if that call returns.
        if ((mask & 33) != 33) {
            MissingFieldCheck.fail(mask, 33, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An absent stream key defaults to true, matching the public constructor, rather than to
        // the false that deserialize holds before reading.
        if ((mask & 2) == 0) {
            stream_value = true;
        } else {
            stream_value = stream;
        }
        // Each remaining optional field becomes null when its bit (4, 8, 16, 64, 128, 256 or 512)
        // is clear, whatever value was passed for it.
        if ((mask & 4) == 0) {
            temperature_value = null;
        } else {
            temperature_value = temperature;
        }
        if ((mask & 8) == 0) {
            maxTokens_value = null;
        } else {
            maxTokens_value = maxTokens;
        }
        if ((mask & 16) == 0) {
            maxCompletionTokens_value = null;
        } else {
            maxCompletionTokens_value = maxCompletionTokens;
        }

        if ((mask & 64) == 0) {
            tools_value = null;
        } else {
            tools_value = tools;
        }

        if ((mask & 128) == 0) {
            streamOptions_value = null;
        } else {
            streamOptions_value = streamOptions;
        }
        if ((mask & 256) == 0) {
            reasoningEffort_value = null;
        } else {
            reasoningEffort_value = reasoningEffort;
        }
        if ((mask & 512) == 0) {
            thinking_value = null;
        } else {
            thinking_value = thinking;
        }

        this.model = model;
        this.stream = stream_value;
        this.temperature = temperature_value;
        this.maxTokens = maxTokens_value;
        this.maxCompletionTokens = maxCompletionTokens_value;
        // messages and model are taken directly, because the mask check above has already required
        // both keys.
        this.messages = messages;
        this.tools = tools_value;
        this.streamOptions = streamOptions_value;
        this.reasoningEffort = reasoningEffort_value;
        this.thinking = thinking_value;
    }

    public static final class Companion
    {

        public final KSerializer serializer()
        {
            return WireRequest.$serializer.INSTANCE;
        }

    }


    @HiddenDeclaration
    public static final class $serializer
        implements ClassSerializer {

        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One entry per element, in descriptor order. model and stream are plain, and every
            // other element except messages is wrapped as nullable.
            KSerializer[] serializers = new KSerializer[10];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = BooleanSerializer.instance;
            serializers[2] = ElementSelector.nullable(DoubleSerializer.INSTANCE);
            serializers[3] = ElementSelector.nullable(IntSerializer.INSTANCE);
            serializers[4] = ElementSelector.nullable(IntSerializer.INSTANCE);
            Lazy[] childSerializers = WireRequest.lazySerializers;
            // messages at slot 5 is not wrapped as nullable, because it is required and is read
            // and written without a null marker. Reading the slot creates its serializer on first
            // use.
            serializers[5] = (KSerializer) childSerializers[5].getValue();
            Lazy[] toolsSerializers = childSerializers;
            // tools shares the lazy array but, being optional, is wrapped as nullable.
            serializers[6] = ElementSelector.nullable((KSerializer)toolsSerializers[6].getValue());
            serializers[7] = ElementSelector.nullable(WireStreamOptions.$serializer.INSTANCE);
            serializers[8] = ElementSelector.nullable(StringSerializer.INSTANCE);
            serializers[9] = ElementSelector.nullable(WireThinking.$serializer.INSTANCE);
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }


        @Override
        public final WireRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder inp = Structures.begin(decoder, serialDescriptor);

            Lazy[] loadSerializers = WireRequest.lazySerializers;

            WireThinking thinking = null;
            String reasoningEffort = null;
            boolean cont = true;
            WireStreamOptions streamOptions = null;
            int mask = 0;
            String modelName = null;
            // Starts false, but the mask constructor replaces it with true when the stream key
            // never appears.
            boolean stream = false;
            Double temperature = null;
            Integer maxTokens = null;
            Integer maxCompletionTokens = null;
            List messages = null;
            List tools = null;

            // Reads until -1. Each case stores its value and sets bit 1 << index, so a repeated
            // key leaves the mask unchanged and overwrites the value.
            while (cont) {
                int lastIndex = inp.nextIndex(serialDescriptor);

                switch (lastIndex) {
                    case -1:
                        cont = false;
                        break;
                    case 0:
                        modelName = inp.readString(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        stream = inp.readBoolean(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        temperature = (Double) inp.readNullable(serialDescriptor, 2, DoubleSerializer.INSTANCE, temperature);
                        mask |= 4;
                        break;
                    case 3:
                        maxTokens = (Integer) inp.readNullable(serialDescriptor, 3, IntSerializer.INSTANCE, maxTokens);
                        mask |= 8;
                        break;
                    case 4:
                        maxCompletionTokens = (Integer) inp.readNullable(serialDescriptor, 4, IntSerializer.INSTANCE, maxCompletionTokens);
                        mask |= 16;
                        break;
                    case 5:
                        // messages uses readSerializable rather than readNullable, because the
                        // element has no null form.
                        messages = (List) inp.readSerializable(serialDescriptor, 5, (KSerializer) loadSerializers[5].getValue(), messages);
                        mask |= 32;
                        break;
                    case 6:
                        tools = (List) inp.readNullable(serialDescriptor, 6, (KSerializer) loadSerializers[6].getValue(), tools);
                        mask |= 64;
                        break;
                    case 7:
                        // streamOptions and thinking are decoded by their own nested serializers,
                        // wrapped for null.
                        streamOptions = (WireStreamOptions) inp.readNullable(serialDescriptor, 7, WireStreamOptions.$serializer.INSTANCE, streamOptions);
                        mask |= 128;
                        break;
                    case 8:
                        reasoningEffort = (String) inp.readNullable(serialDescriptor, 8, StringSerializer.INSTANCE, reasoningEffort);
                        mask |= 256;
                        break;
                    case 9:
                        thinking = (WireThinking) inp.readNullable(serialDescriptor, 9, WireThinking.$serializer.INSTANCE, thinking);
                        mask |= 512;
                        break;
                    default:
                        // Any index outside 0 to 9 ends decoding, and the method returns null.
                        Log2.unknownIndex(lastIndex);
                        return null;
                }
            }
            // The structure is closed before the mask constructor validates the required keys and
            // applies defaults.
            inp.end(serialDescriptor);
            return new WireRequest(mask, modelName, stream, temperature, maxTokens, maxCompletionTokens, messages, tools, streamOptions, reasoningEffort, thinking);
        }

        public final void serialize(Encoder encoder, WireRequest wireRequest) {
            encoder.getClass();
            wireRequest.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder outp = Structures.begin(encoder, serialDescriptor);

            Lazy[] childSerializers = WireRequest.lazySerializers;
            WireThinking thinking = wireRequest.thinking;
            String reasoningEffort = wireRequest.reasoningEffort;
            WireStreamOptions h = wireRequest.streamOptions;
            List g = wireRequest.tools;
            Integer e = wireRequest.maxCompletionTokens;
            Integer d2 = wireRequest.maxTokens;
            Double o = wireRequest.temperature;
            StreamingEncoder out = (StreamingEncoder) outp;
            // model and stream are written unconditionally, so the stream flag appears in every
            // output.
            out.writeString(serialDescriptor, 0, wireRequest.model);
            out.writeBoolean(serialDescriptor, 1, wireRequest.stream);

            // Each optional element is skipped when null unless the encoder writes defaults.
            // Example: a request with only model, messages and a temperature of 0.7 writes model,
            // stream, temperature and messages.
            if (out.shouldWriteDefaults(serialDescriptor) || (o != null)) {
                out.writeNullable(serialDescriptor, 2, DoubleSerializer.INSTANCE, o);
            }
            if (out.shouldWriteDefaults(serialDescriptor) || (d2 != null)) {
                out.writeNullable(serialDescriptor, 3, IntSerializer.INSTANCE, d2);
            }
            if (out.shouldWriteDefaults(serialDescriptor) || (e != null)) {
                out.writeNullable(serialDescriptor, 4, IntSerializer.INSTANCE, e);
            }
            // messages is always written, through the same lazily created serializer used when
            // reading, at its index between max_completion_tokens and tools.
            out.writeSerializable(serialDescriptor, 5, (KSerializer) childSerializers[5].getValue(), wireRequest.messages);
            if (out.shouldWriteDefaults(serialDescriptor) || (g != null)) {
                out.writeNullable(serialDescriptor, 6, (KSerializer) childSerializers[6].getValue(), g);
            }
            if (out.shouldWriteDefaults(serialDescriptor) || (h != null)) {
                out.writeNullable(serialDescriptor, 7, WireStreamOptions.$serializer.INSTANCE, h);
            }
            if (out.shouldWriteDefaults(serialDescriptor) || (reasoningEffort != null)) {
                out.writeNullable(serialDescriptor, 8, StringSerializer.INSTANCE, reasoningEffort);
            }
            // thinking is written last, which keeps the output in index order 0 to 9.
            if (out.shouldWriteDefaults(serialDescriptor) || (thinking != null)) {
                out.writeNullable(serialDescriptor, 9, WireThinking.$serializer.INSTANCE, thinking);
            }

            outp.end(serialDescriptor);
            return;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WireRequest) value);
        }

        static {
            int length = 10;
            // Ten elements in this order give indices 0 to 9, which the mask bits,
            // childSerializers, lazySerializers and both paths rely on. model and messages are the
            // only elements added with false, marking them required; stream is optional and falls
            // back to true.
            GeneratedDescriptor descriptorV2 = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.openai.WireRequest", INSTANCE, length);

            String name = "model";
            descriptorV2.addElement(name, false);
            name = "stream";
            descriptorV2.addElement(name, true);
            name = "temperature";
            descriptorV2.addElement(name, true);
            name = "max_tokens";
            descriptorV2.addElement(name, true);
            name = "max_completion_tokens";
            descriptorV2.addElement(name, true);
            name = "messages";
            descriptorV2.addElement(name, false);
            name = "tools";
            descriptorV2.addElement(name, true);
            name = "stream_options";
            descriptorV2.addElement(name, true);
            name = "reasoning_effort";
            descriptorV2.addElement(name, true);
            name = "thinking";
            descriptorV2.addElement(name, true);
            descriptor = descriptorV2;
        }
    }

}
