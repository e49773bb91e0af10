/*
 * Describes one outgoing model request: model, token limit, optional temperature, system text,
 * tools and thinking settings, the message list and a stream flag. It maps these to and from an
 * eight-element structure through kotlinx.serialization. The $serializer decodes elements in
 * whatever order the decoder reports and sets one bit of seen per element index. It hands
 * everything to the mask-checking constructor, which enforces the three required elements and
 * fills defaults for the rest. Serialization always writes the required elements and stream, and
 * writes each nullable optional only when it is non-null or the encoder asks for defaults.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.StructureEncoder;
import unnamed.LazyMode;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.DeprecatedApi;
import unnamed.Lazy;
import unnamed.EmptyArrays;
import unnamed.StreamingStructureEncoder;
import unnamed.Log2;
import unnamed.SerializerInitializer;
import unnamed.LazyFactory;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.HashMixer;
import unnamed.MissingFieldReporter;
import unnamed.StructureDecoder;
import unnamed.ObjectsUtil;
import unnamed.ElementSelector;
import unnamed.BooleanSerializer;
import unnamed.Structures;

public final class AnthropicRequest {
    public static final Companion Companion = new Companion();
    /**
     * Slots 4 and 5 hold serializers for messages and tools, resolved through getValue. Every
     * other slot is null because those elements use serializers referenced directly. The array
     * indices must stay aligned with the descriptor's element order.
     */
    public static final Lazy[] serializers;
    public final String model;
    public final int maxTokens;
    public final Double temperature;
    public final String system;
    public final List messages;
    public final List tools;
    public final AnthropicThinking thinking;
    /**
     * Defaults to true both in the direct constructor and when the element is absent from decoded
     * input.
     */
    public final boolean stream;

    static {
        SerializerInitializer messagesSerializer = new SerializerInitializer((byte) 13);
        LazyMode mode = LazyMode.PUBLICATION;
        serializers = new Lazy[]{null, null, null, null, LazyFactory.create(mode, messagesSerializer), LazyFactory.create(mode, new SerializerInitializer((byte) 14)), null, null};
    }

    // Used by the serializer; model, maxTokens and messages are required (mask 0x13).
    public AnthropicRequest(int seen, String model, int maxTokens, Double temperature, String system, List messages, List tools, AnthropicThinking thinking, boolean stream) {
        // 0x13 selects the bits for model (1), max_tokens (2) and messages (0x10). Example: input
        // with model, max_tokens, messages and stream gives seen 0x93, and 0x93 & 0x13 is 0x13, so
        // the check passes. Without messages, seen is 0x83 and the masked value is 0x03, so the
        // masks go to MissingFieldReporter.report and construction never gets past this block.
        if (19 != (seen & 0x13)) {
            MissingFieldReporter.report(seen, 19, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.model = model;
        this.maxTokens = maxTokens;
        // Each clear optional bit replaces the passed value with the field default: null for
        // temperature, system, tools and thinking, and true for stream. In the 0x93 example bit 4
        // is clear, so temperature is null; bit 0x80 is set, so stream keeps the decoded value.
        if ((seen & 4) == 0) {
            this.temperature = null;
        } else {
            this.temperature = temperature;
        }
        if ((seen & 8) == 0) {
            this.system = null;
        } else {
            this.system = system;
        }
        this.messages = messages;
        if ((seen & 0x20) == 0) {
            this.tools = null;
        } else {
            this.tools = tools;
        }
        if ((seen & 0x40) == 0) {
            this.thinking = null;
        } else {
            this.thinking = thinking;
        }
        if ((seen & 0x80) == 0) {
            this.stream = true;
            return;
        }
        this.stream = stream;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnthropicRequest)) {
            return false;
        }
        AnthropicRequest request = (AnthropicRequest) other;
        if (!ObjectsUtil.areEqual(model, request.model)) {
            return false;
        }
        if (maxTokens != request.maxTokens) {
            return false;
        }
        if (!ObjectsUtil.areEqual(temperature, request.temperature)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(system, request.system)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(messages, request.messages)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(tools, request.tools)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(thinking, request.thinking)) {
            return false;
        }
        return stream == request.stream;
    }

    @Override
    public final int hashCode() {
        int result = this.model.hashCode() * 31;
        // The hash folds fields in declaration order, multiplying by 31 between steps. Null
        // optionals contribute 0 and stream contributes Boolean.hashCode. HashMixer handles
        // maxTokens and messages, and the other fields are mixed inline.
        int withMaxTokens = HashMixer.mixInt(maxTokens, result, 31);
        Double temperature = this.temperature;
        int withTemperature = (withMaxTokens + (temperature == null ? 0 : temperature.hashCode())) * 31;
        String system = this.system;
        int withSystem = (withTemperature + (system == null ? 0 : system.hashCode())) * 31;
        int withMessages = HashMixer.mixObject(messages, withSystem, 31);
        List tools = this.tools;
        int withTools = (withMessages + (tools == null ? 0 : tools.hashCode())) * 31;
        AnthropicThinking thinking = this.thinking;
        int withThinking = (withTools + (thinking != null ? thinking.hashCode() : 0)) * 31;
        return Boolean.hashCode(stream) + withThinking;
    }

    @Override
    public final String toString() {
        return "AnthropicRequest(model=" + model + ", maxTokens=" + maxTokens + ", temperature=" + temperature + ", system=" + system
                + ", messages=" + messages + ", tools=" + tools + ", thinking=" + thinking + ", stream=" + stream + ")";
    }

    /**
     * Direct constructor for building a request in code. It takes ArrayList for messages and
     * tools, applies no presence check and always sets stream to true, so a non-streaming request
     * cannot be built through it.
     */
    public AnthropicRequest(String model, int maxTokens, Double temperature, String system, ArrayList messages, ArrayList tools, AnthropicThinking thinking) {
        this.model = model;
        this.maxTokens = maxTokens;
        this.temperature = temperature;
        this.system = system;
        this.messages = messages;
        this.tools = tools;
        this.thinking = thinking;
        stream = true;
    }

    @DeprecatedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generated = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicRequest", INSTANCE, 8);
            generated.addElement("model", false);
            generated.addElement("max_tokens", false);
            generated.addElement("temperature", true);
            generated.addElement("system", true);
            generated.addElement("messages", false);
            generated.addElement("tools", true);
            generated.addElement("thinking", true);
            generated.addElement("stream", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = AnthropicRequest.serializers;
            KSerializer[] children = new KSerializer[8];
            StringSerializer strings = StringSerializer.INSTANCE;
            children[0] = strings;
            children[1] = IntSerializer.INSTANCE;
            // The order matches the descriptor. The four nullable optionals are wrapped with
            // ElementSelector.nullable, while model, max_tokens, messages and stream use plain
            // serializers.
            children[2] = ElementSelector.nullable(DoubleSerializer.INSTANCE);
            children[3] = ElementSelector.nullable(strings);
            children[4] = (KSerializer) lazySerializers[4].getValue();
            children[5] = ElementSelector.nullable((KSerializer) lazySerializers[5].getValue());
            children[6] = ElementSelector.nullable(AnthropicThinking.$serializer.INSTANCE);
            children[7] = BooleanSerializer.INSTANCE;
            return children;
        }

        @Override
        public final AnthropicRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureDecoder reader = Structures.begin(decoder, descriptor);
            Lazy[] lazySerializers = AnthropicRequest.serializers;
            int reading = 1;
            int seen = 0;
            // Locals start at zero, false or null. A missing required element makes the
            // constructor reject the input, and a missing optional one is replaced by its default,
            // so these starting values only reach an instance for elements that were actually
            // read.
            int maxTokens = 0;
            boolean stream = false;
            String model = null;
            Double temperature = null;
            String system = null;
            List messages = null;
            List tools = null;
            AnthropicThinking thinking = null;
            while (reading != 0) {
                int index = reader.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        model = reader.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        maxTokens = reader.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        // Nullable optionals pass their current value as the previous value. An
                        // explicit null still sets the presence bit, so a decoded null stays null
                        // rather than becoming the default.
                        temperature = (Double) reader.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer.INSTANCE, temperature);
                        seen |= 4;
                        continue;
                    case 3:
                        system = (String) reader.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, system);
                        seen |= 8;
                        continue;
                    case 4:
                        messages = (List) reader.decodeSerializableElement(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), messages);
                        seen |= 0x10;
                        continue;
                    case 5:
                        tools = (List) reader.decodeNullableSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), tools);
                        seen |= 0x20;
                        continue;
                    case 6:
                        thinking = (AnthropicThinking) reader.decodeNullableSerializableElement(descriptor, 6, AnthropicThinking.$serializer.INSTANCE,
                                thinking);
                        seen |= 0x40;
                        continue;
                    case 7:
                        stream = reader.decodeBooleanElement(descriptor, 7);
                        seen |= 0x80;
                        continue;
                    default:
                        // Indices outside 0..7, other than -1, go to Log2.unknownField; null is
                        // returned only if that call returns.
                        Log2.unknownField(index);
                        return null;
                }
            }
            reader.endStructure(descriptor);
            return new AnthropicRequest(seen, model, maxTokens, temperature, system, messages, tools, thinking, stream);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AnthropicRequest request) {
            SerialDescriptor descriptor = $serializer.descriptor;
            StructureEncoder output = Structures.begin(encoder, descriptor);
            Lazy[] lazySerializers = AnthropicRequest.serializers;
            String model = request.model;
            AnthropicThinking thinking = request.thinking;
            List tools = request.tools;
            String system = request.system;
            Double temperature = request.temperature;
            // Element writes go through the StreamingStructureEncoder view, and endStructure is
            // called on the original reference after the last element.
            StreamingStructureEncoder streaming = (StreamingStructureEncoder) output;
            streaming.encodeStringElement(descriptor, 0, model);
            streaming.encodeIntElement(1, request.maxTokens, descriptor);
            // Each nullable optional is written when shouldEncodeElementDefault returns true or
            // the value is non-null. When that call returns false, a request with a null
            // temperature produces no temperature element at all.
            if (streaming.shouldEncodeElementDefault(descriptor) || temperature != null) {
                streaming.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer.INSTANCE, temperature);
            }
            if (streaming.shouldEncodeElementDefault(descriptor) || system != null) {
                streaming.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, system);
            }
            // messages has no condition because it is required, and the decoding constructor
            // rejects any input where it was absent.
            streaming.encodeSerializableElement(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), request.messages);
            if (streaming.shouldEncodeElementDefault(descriptor) || tools != null) {
                streaming.encodeNullableSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), tools);
            }
            if (streaming.shouldEncodeElementDefault(descriptor) || thinking != null) {
                streaming.encodeNullableSerializableElement(descriptor, 6, AnthropicThinking.$serializer.INSTANCE, thinking);
            }
            // stream is always written, even when it has its default value
            streaming.encodeBooleanElement(descriptor, 7, request.stream);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptyArrays.SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AnthropicRequest) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
