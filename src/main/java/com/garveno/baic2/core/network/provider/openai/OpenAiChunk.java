/*
 * Holds one decoded chunk as a choices list plus optional token usage, with nested Choice, Delta,
 * ToolCallDelta, FunctionDelta and Usage holders, each paired with a kotlinx.serialization
 * serializer. Each $serializer.deserialize loops over element indexes from the CompositeDecoder,
 * keeps each value in a local, ORs a presence bit into a mask, and passes mask and values to the
 * holder's constructor, which uses defaults for clear bits. Encoding writes a field only when it
 * differs from that default or when q returns true, so a left-out field decodes back to the same
 * default. Choice reaches Delta, ToolCallDelta reaches FunctionDelta and OpenAiChunk reaches Usage
 * through child serializers; the two list fields use serializers created lazily from the static
 * serializers arrays.
 */
package com.garveno.baic2.core.network.provider.openai;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashMixer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.cq;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.HiddenDeclaration;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.StreamingEncoder;
import unnamed.Log2;
import unnamed.LazyWithMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.Structures;

/**
 * Immutable holder whose equality, hash and text form cover exactly its two fields, choices and
 * usage.
 */
public final class OpenAiChunk {
    // Element serializers created on first use; null where the element needs none.
    public static final Lazy[] serializers = new Lazy[]{LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, new cq((byte) 2)), null};
    /**
     * Set from the mask constructor; when bit 0 is clear it holds CollectionsKt.emptyList(), which
     * hashCode below dereferences without a null check.
     */
    public final List choices;
    /**
     * Null when bit 1 of the mask is clear, and also null when the decoded element itself was
     * null.
     */
    public final Usage usage;
    /**
     * Gives callers the $serializer singleton through serializer().
     */
    public static final Companion Companion = new Companion();

    // The bits of i tell which fields were present; missing ones take their defaults.
    public OpenAiChunk(int i, List list, Usage usage) {
        // Bit 0 marks choices and bit 1 marks usage. For example, mask 2 keeps usage and sets
        // choices to CollectionsKt.emptyList().
        if ((i & 1) == 0) {
            this.choices = CollectionsKt.emptyList();
        } else {
            this.choices = list;
        }
        if ((i & 2) == 0) {
            this.usage = null;
        } else {
            this.usage = usage;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity check first, so comparing a chunk with itself skips the field comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenAiChunk)) {
            return false;
        }
        OpenAiChunk openAiChunk = (OpenAiChunk) obj;
        // Both fields must match under Intrinsics.areEqual for the chunks to be equal.
        return Intrinsics.areEqual(this.choices, openAiChunk.choices) && Intrinsics.areEqual(this.usage, openAiChunk.usage);
    }

    @Override
    public final int hashCode() {
        // Field hashes combine with the multiplier 31. For example, an empty choices list hashes
        // to 1 and a null usage adds 0, giving 1 * 31 + 0 = 31.
        int hashCode = this.choices.hashCode() * 31;
        Usage usage = this.usage;
        return hashCode + (usage == null ? 0 : usage.hashCode());
    }

    @Override
    public final String toString() {
        // Prints both fields through their own toString, so a null usage shows as "null".
        return "OpenAiChunk(choices=" + this.choices + ", usage=" + this.usage + ")";
    }

    /**
     * Stateless singleton that maps OpenAiChunk to and from a two-element structure.
     */
    @HiddenDeclaration
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Shared instance; the descriptor built in the static block also refers to it.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element order fixes the indexes: "choices" is 0 and "usage" is 1, and deserialize,
            // serialize and childSerializers all use these numbers, so reordering the addElement
            // calls would route values to the wrong fields. The true flag marks each element as
            // optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.OpenAiChunk", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("choices", true);
            pluginGeneratedSerialDescriptor.addElement("usage", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries line up with the descriptor indexes; slot 0 forces the lazy list serializer
            // on first call, and slot 1 wraps Usage.$serializer with getNullable so a null usage
            // is accepted.
            return new KSerializer[]{(KSerializer) OpenAiChunk.serializers[0].getValue(), BuiltinSerializersKt.getNullable(Usage.$serializer.INSTANCE)};
        }

        @Override
        public final OpenAiChunk deserialize(Decoder decoder) {
            // The composite decoder opened here must be closed by the endStructure call after the
            // loop.
            CompositeDecoder compositeDecoder = Structures.begin(decoder, descriptor);
            Lazy[] lazyArr = OpenAiChunk.serializers;
            // i is only a loop flag (1 means keep reading) and i2 collects the presence bits for
            // the constructor.
            int i = 1;
            int i2 = 0;
            List list = null;
            Usage usage = null;
            while (i != 0) {
                // Each pass asks for the next element index; -1 ends the loop, and 0 or 1 select
                // the field.
                int m = compositeDecoder.decodeElementIndex(descriptor);
                if (m == -1) {
                    i = 0;
                } else if (m == 0) {
                    // The current list is passed as the previous value, and bit 0 is then set so
                    // the constructor keeps the decoded list instead of the empty default.
                    list = (List) compositeDecoder.decodeSerializableElement(descriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                    i2 |= 1;
                } else if (m == 1) {
                    usage = (Usage) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Usage.$serializer.INSTANCE, usage);
                    i2 |= 2;
                } else {
                    // Any other index is passed to Log2.unknownField, and the method returns null instead of
                    // an object.
                    Log2.unknownField(m);
                    return null;
                }
            }
            // Reached only after -1 ended the loop; the unknown-index path returns before this, so
            // it never closes the structure.
            compositeDecoder.endStructure(descriptor);
            // Worked case: input with only "usage" sets i2 to 2, so the constructor keeps the
            // decoded Usage and gives choices CollectionsKt.emptyList().
            return new OpenAiChunk(i2, list, usage);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OpenAiChunk openAiChunk) {
            // Calling getClass on each argument throws NullPointerException right away when the
            // encoder or the chunk is null, before anything is written.
            encoder.getClass();
            openAiChunk.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = Structures.begin(encoder, serialDescriptor);
            // choices is written only when q returns true or when Intrinsics.areEqual says it differs from
            // CollectionsKt.emptyList(). The constructor uses the same CollectionsKt.emptyList() as its default, so a list left out here
            // decodes back to CollectionsKt.emptyList().
            if (compositeEncoder.q(serialDescriptor) || !Intrinsics.areEqual(openAiChunk.choices, CollectionsKt.emptyList())) {
                // The write below casts the encoder to StreamingEncoder, so any CompositeEncoder of another
                // type throws ClassCastException at this point.
                KSerializer serializer = (KSerializer) OpenAiChunk.serializers[0].getValue();
                ((StreamingEncoder) compositeEncoder).z(serialDescriptor, 0, serializer, openAiChunk.choices);
            }
            // A null usage is skipped unless q returns true; the decoder then leaves bit 1 clear
            // and the constructor sets usage to null, so the value survives a round trip.
            if (compositeEncoder.q(serialDescriptor) || openAiChunk.usage != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, Usage.$serializer.INSTANCE, openAiChunk.usage);
            }
            // Closes the structure opened by Structures.begin; every serialize path reaches this
            // call.
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The same PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY is returned by every serializer in this file.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge for the untyped interface; an argument that is not an OpenAiChunk throws
         * ClassCastException at the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (OpenAiChunk) obj);
        }
    }

    /**
     * Holds an optional delta and an optional finish reason; both default to null when absent.
     */
    public static final class Choice {
        public static final Companion Companion = new Companion();
        public final Delta delta;
        /**
         * Filled from the serialized element named "finish_reason".
         */
        public final String finishReason;

        /**
         * Bit 0 keeps delta and bit 1 keeps finishReason; mask 0 yields a Choice with both fields
         * null.
         */
        public Choice(int i, Delta delta, String str) {
            if ((i & 1) == 0) {
                this.delta = null;
            } else {
                this.delta = delta;
            }
            if ((i & 2) == 0) {
                this.finishReason = null;
            } else {
                this.finishReason = str;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Choice)) {
                return false;
            }
            Choice choice = (Choice) obj;
            // Both fields are compared with Intrinsics.areEqual, so two null values count as
            // equal.
            return Intrinsics.areEqual(this.delta, choice.delta) && Intrinsics.areEqual(this.finishReason, choice.finishReason);
        }

        @Override
        public final int hashCode() {
            Delta delta = this.delta;
            // Null fields contribute 0, so a Choice with both fields null hashes to 0 * 31 + 0 =
            // 0.
            int hashCode = (delta == null ? 0 : delta.hashCode()) * 31;
            String str = this.finishReason;
            return hashCode + (str != null ? str.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Choice(delta=" + this.delta + ", finishReason=" + this.finishReason + ")";
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                // Index 0 is "delta" and index 1 is "finish_reason"; deserialize and serialize
                // rely on this order.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.OpenAiChunk.Choice", INSTANCE, 2);
                pluginGeneratedSerialDescriptor.addElement("delta", true);
                pluginGeneratedSerialDescriptor.addElement("finish_reason", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Both slots are nullable, matching the nullable decode calls used for each
                // element.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(Delta.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
            }

            @Override
            public final Choice deserialize(Decoder decoder) {
                CompositeDecoder compositeDecoder = Structures.begin(decoder, descriptor);
                String str = null;
                Delta delta = null;
                int i2 = 0;
                // Same loop shape as OpenAiChunk's decoder, ended by break on -1 instead of a flag
                // variable.
                while (true) {
                    int m = compositeDecoder.decodeElementIndex(descriptor);
                    if (m == -1) {
                        break;
                    } else if (m == 0) {
                        delta = (Delta) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Delta.$serializer.INSTANCE, delta);
                        i2 |= 1;
                    } else if (m == 1) {
                        str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str);
                        i2 |= 2;
                    } else {
                        // An unknown index goes to Log2.unknownField, and the method returns null.
                        Log2.unknownField(m);
                        return null;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // Example: input with only "finish_reason" gives i2 = 2, so delta stays null and
                // finishReason holds the decoded string.
                return new Choice(i2, delta, str);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, Choice choice) {
                encoder.getClass();
                choice.getClass();
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder compositeEncoder = Structures.begin(encoder, serialDescriptor);
                // Each nullable field is written only when non-null or when q returns true; an
                // omitted field decodes back to null.
                if (compositeEncoder.q(serialDescriptor) || choice.delta != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, Delta.$serializer.INSTANCE, choice.delta);
                }
                if (compositeEncoder.q(serialDescriptor) || choice.finishReason != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, choice.finishReason);
                }
                compositeEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                serialize(encoder, (Choice) obj);
            }
        }
    }

    /**
     * Returns the OpenAiChunk $serializer singleton.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Holds three optional parts of a choice: content text, reasoning text and a list of tool
     * calls, all defaulting to null.
     */
    public static final class Delta {
        public static final Companion Companion = new Companion();
        // Element serializers created on first use; null where the element needs none.
        public static final Lazy[] serializers = new Lazy[]{null, null, LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, new cq((byte) 3))};
        /**
         * Serialized as "content" at index 0.
         */
        public final String content;
        public final String reasoningContent;
        /**
         * Serialized as "tool_calls" at index 2, through the lazily created serializer in slot 2
         * of Delta.serializers.
         */
        public final List toolCalls;

        /**
         * Mask bits 1, 2 and 4 match indexes 0, 1 and 2. For example, mask 5 keeps content and
         * toolCalls and leaves reasoningContent null.
         */
        public Delta(int i, String str, String str2, List list) {
            if ((i & 1) == 0) {
                this.content = null;
            } else {
                this.content = str;
            }
            if ((i & 2) == 0) {
                this.reasoningContent = null;
            } else {
                this.reasoningContent = str2;
            }
            if ((i & 4) == 0) {
                this.toolCalls = null;
            } else {
                this.toolCalls = list;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Delta)) {
                return false;
            }
            Delta delta = (Delta) obj;
            // All three fields must match under Intrinsics.areEqual, with nulls equal to each
            // other.
            return Intrinsics.areEqual(this.content, delta.content) && Intrinsics.areEqual(this.reasoningContent, delta.reasoningContent) && Intrinsics.areEqual(this.toolCalls, delta.toolCalls);
        }

        @Override
        public final int hashCode() {
            String str = this.content;
            // Hash folds the three fields in declaration order with multiplier 31; content ""
            // (hash 0) with the other two null gives (0 * 31 + 0) * 31 + 0 = 0.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.reasoningContent;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            List list = this.toolCalls;
            return hashCode2 + (list != null ? list.hashCode() : 0);
        }

        @Override
        public final String toString() {
            String str = this.content;
            String str2 = this.reasoningContent;
            List list = this.toolCalls;
            // The labels use the snake_case names reasoning_content and tool_calls, unlike the
            // field names, so log text shows the serialized spellings.
            StringBuilder concat = StringBuilderUtil.concat("Delta(content=", str, ", reasoning_content=", str2, ", tool_calls=");
            concat.append(list);
            concat.append(")");
            return concat.toString();
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                // Three optional elements: "content" at 0, "reasoning_content" at 1 and
                // "tool_calls" at 2.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.OpenAiChunk.Delta", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("content", true);
                pluginGeneratedSerialDescriptor.addElement("reasoning_content", true);
                pluginGeneratedSerialDescriptor.addElement("tool_calls", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                Lazy[] lazyArr = Delta.serializers;
                // Slots 0 and 1 use StringSerializer directly, which is why only slot 2 of
                // Delta.serializers holds a lazy value; calling this forces that value.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) lazyArr[2].getValue())};
            }

            @Override
            public final Delta deserialize(Decoder decoder) {
                Lazy[] lazyArr = Delta.serializers;
                CompositeDecoder compositeDecoder = Structures.begin(decoder, descriptor);
                // Here i is the presence mask and i2 is the loop flag, the reverse of the names
                // used in OpenAiChunk's decoder.
                int i = 0;
                String str = null;
                List list = null;
                String str2 = null;
                int i2 = 1;
                while (i2 != 0) {
                    int m = compositeDecoder.decodeElementIndex(descriptor);
                    if (m == -1) {
                        i2 = 0;
                    } else if (m == 0) {
                        str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                        i |= 1;
                    } else if (m == 1) {
                        str2 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str2);
                        i |= 2;
                    } else if (m == 2) {
                        // Slot 2 is read from the lazy array fetched at the start of the method,
                        // and bit 4 is set after the list is decoded.
                        list = (List) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, (KSerializer) lazyArr[2].getValue(), list);
                        i |= 4;
                    } else {
                        // An unknown index goes to Log2.unknownField, and the method returns null.
                        Log2.unknownField(m);
                        return null;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // Example: input with "content" and "tool_calls" sets i to 1 | 4 = 5, so
                // reasoningContent ends up null.
                return new Delta(i, str, str2, list);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, Delta delta) {
                encoder.getClass();
                delta.getClass();
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder compositeEncoder = Structures.begin(encoder, serialDescriptor);
                // The three writes follow index order 0, 1, 2, and each is skipped for a null
                // field unless q returns true.
                if (compositeEncoder.q(serialDescriptor) || delta.content != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, delta.content);
                }
                if (compositeEncoder.q(serialDescriptor) || delta.reasoningContent != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, delta.reasoningContent);
                }
                if (compositeEncoder.q(serialDescriptor) || delta.toolCalls != null) {
                    // Reads slot 2 of the lazy array again, so the same list serializer is used
                    // for encoding and decoding.
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, (KSerializer) Delta.serializers[2].getValue(), delta.toolCalls);
                }
                compositeEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                serialize(encoder, (Delta) obj);
            }
        }
    }

    /**
     * Describes one tool call with an int index, an optional id and an optional FunctionDelta.
     */
    public static final class ToolCallDelta {
        public static final Companion Companion = new Companion();
        public final FunctionDelta function;
        /**
         * Primitive int, so an absent index becomes 0 rather than null.
         */
        public final int index;
        public final String id;

        /**
         * The parameter order is mask, index, id, function, while bits 1, 2 and 4 map to index, id
         * and function; mask 0 gives index 0 with null id and function.
         */
        public ToolCallDelta(int i, int i2, String str, FunctionDelta functionDelta) {
            if ((i & 1) == 0) {
                this.index = 0;
            } else {
                this.index = i2;
            }
            if ((i & 2) == 0) {
                this.id = null;
            } else {
                this.id = str;
            }
            if ((i & 4) == 0) {
                this.function = null;
            } else {
                this.function = functionDelta;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToolCallDelta)) {
                return false;
            }
            ToolCallDelta toolCallDelta = (ToolCallDelta) obj;
            // Index is compared with ==, and the reference fields with Intrinsics.areEqual; all three must
            // match.
            return this.index == toolCallDelta.index && Intrinsics.areEqual(this.id, toolCallDelta.id) && Intrinsics.areEqual(this.function, toolCallDelta.function);
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself. For index 2 with null id and function: (2
            // * 31 + 0) * 31 + 0 = 1922.
            int hashCode = Integer.hashCode(this.index) * 31;
            String str = this.id;
            int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
            FunctionDelta functionDelta = this.function;
            return hashCode2 + (functionDelta != null ? functionDelta.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "ToolCallDelta(index=" + this.index + ", id=" + this.id + ", function=" + this.function + ")";
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Holds an optional function name and an optional arguments string, both null when absent.
         */
        public static final class FunctionDelta {
            public static final Companion Companion = new Companion();
            public final String arguments;
            public final String name;

            /**
             * The mask sits between the two strings: the first parameter is the name, under bit 1,
             * and the last is arguments, under bit 2.
             */
            public FunctionDelta(String str, int i, String str2) {
                if ((i & 1) == 0) {
                    this.name = null;
                } else {
                    this.name = str;
                }
                if ((i & 2) == 0) {
                    this.arguments = null;
                } else {
                    this.arguments = str2;
                }
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FunctionDelta)) {
                    return false;
                }
                FunctionDelta functionDelta = (FunctionDelta) obj;
                // Name and arguments must both match, with null equal to null.
                return Intrinsics.areEqual(this.name, functionDelta.name) && Intrinsics.areEqual(this.arguments, functionDelta.arguments);
            }

            @Override
            public final int hashCode() {
                String str = this.name;
                // Two null fields hash to 0; only the name is multiplied by 31.
                int hashCode = (str == null ? 0 : str.hashCode()) * 31;
                String str2 = this.arguments;
                return hashCode + (str2 != null ? str2.hashCode() : 0);
            }

            @Override
            public final String toString() {
                return HashMixer.concat("FunctionDelta(name=", this.name, ", arguments=", this.arguments, ")");
            }

            public static final class Companion {
                public final KSerializer serializer() {
                    return $serializer.INSTANCE;
                }
            }

            @HiddenDeclaration
            public static final class $serializer implements GeneratedSerializer {
                public static final $serializer INSTANCE = new $serializer();
                private static final SerialDescriptor descriptor;

                static {
                    // "name" is index 0 and "arguments" is index 1.
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.OpenAiChunk.ToolCallDelta.FunctionDelta", INSTANCE, 2);
                    pluginGeneratedSerialDescriptor.addElement("name", true);
                    pluginGeneratedSerialDescriptor.addElement("arguments", true);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                private $serializer() {
                }

                @Override
                public final KSerializer[] childSerializers() {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
                }

                @Override
                public final FunctionDelta deserialize(Decoder decoder) {
                    CompositeDecoder compositeDecoder = Structures.begin(decoder, descriptor);
                    // Here i is the constant 1 used as the element index for "arguments", not a
                    // loop flag; the loop ends through break.
                    int i = 1;
                    String str = null;
                    String str2 = null;
                    int i2 = 0;
                    while (true) {
                        int m = compositeDecoder.decodeElementIndex(descriptor);
                        if (m == -1) {
                            break;
                        } else if (m == 0) {
                            str2 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str2);
                            i2 |= 1;
                        } else if (m == 1) {
                            // Decodes index 1 into str, the local that becomes arguments, and sets
                            // bit 2.
                            str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, i, StringSerializer.INSTANCE, str);
                            i2 |= 2;
                        } else {
                            // An unknown index goes to Log2.unknownField, and the method returns null.
                            Log2.unknownField(m);
                            return null;
                        }
                    }
                    compositeDecoder.endStructure(descriptor);
                    // Argument order matters: str2 holds the decoded name and goes first, the mask
                    // is in the middle, and str holds arguments and goes last.
                    return new FunctionDelta(str2, i2, str);
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                public final void serialize(Encoder encoder, FunctionDelta functionDelta) {
                    encoder.getClass();
                    functionDelta.getClass();
                    SerialDescriptor serialDescriptor = descriptor;
                    CompositeEncoder compositeEncoder = Structures.begin(encoder, serialDescriptor);
                    // name is written at index 0 and arguments at index 1, each only when non-null
                    // or when q returns true.
                    if (compositeEncoder.q(serialDescriptor) || functionDelta.name != null) {
                        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, functionDelta.name);
                    }
                    if (compositeEncoder.q(serialDescriptor) || functionDelta.arguments != null) {
                        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, functionDelta.arguments);
                    }
                    compositeEncoder.endStructure(serialDescriptor);
                }

                @Override
                public KSerializer[] typeParametersSerializers() {
                    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                }

                @Override
                public void serialize(Encoder encoder, Object obj) {
                    serialize(encoder, (FunctionDelta) obj);
                }
            }
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                // Elements in index order: "index" at 0, "id" at 1 and "function" at 2.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.OpenAiChunk.ToolCallDelta", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("index", true);
                pluginGeneratedSerialDescriptor.addElement("id", true);
                pluginGeneratedSerialDescriptor.addElement("function", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // The index slot uses IntSerializer without getNullable, matching the
                // decodeIntElement call in deserialize.
                return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(FunctionDelta.$serializer.INSTANCE)};
            }

            @Override
            public final ToolCallDelta deserialize(Decoder decoder) {
                CompositeDecoder compositeDecoder = Structures.begin(decoder, descriptor);
                // i holds the decoded index value, while i2 below is the loop flag and i3 the
                // presence mask.
                int i = 0;
                String str = null;
                FunctionDelta functionDelta = null;
                int i2 = 1;
                int i3 = 0;
                while (i2 != 0) {
                    int m = compositeDecoder.decodeElementIndex(descriptor);
                    if (m == -1) {
                        i2 = 0;
                    } else if (m == 0) {
                        // A primitive read with no previous value; bit 1 is set after it.
                        i = compositeDecoder.decodeIntElement(descriptor, 0);
                        i3 |= 1;
                    } else if (m == 1) {
                        str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str);
                        i3 |= 2;
                    } else if (m == 2) {
                        functionDelta = (FunctionDelta) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, FunctionDelta.$serializer.INSTANCE, functionDelta);
                        i3 |= 4;
                    } else {
                        // An unknown index goes to Log2.unknownField, and the method returns null.
                        Log2.unknownField(m);
                        return null;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // Example: input with only "id" gives i3 = 2, so the constructor sets index to 0
                // and function to null.
                return new ToolCallDelta(i3, i, str, functionDelta);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, ToolCallDelta toolCallDelta) {
                encoder.getClass();
                toolCallDelta.getClass();
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder compositeEncoder = Structures.begin(encoder, serialDescriptor);
                // Index 0 is left out unless q returns true. The decoder fills in 0 when the key
                // is missing, so the value survives a round trip. The write casts the encoder to
                // StreamingEncoder, so other encoder types throw ClassCastException.
                if (compositeEncoder.q(serialDescriptor) || toolCallDelta.index != 0) {
                    ((StreamingEncoder) compositeEncoder).x(0, toolCallDelta.index, serialDescriptor);
                }
                // Null id is left out unless q returns true, and decodes back to null.
                if (compositeEncoder.q(serialDescriptor) || toolCallDelta.id != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, toolCallDelta.id);
                }
                // FunctionDelta is written through its own $serializer when non-null or when q
                // returns true.
                if (compositeEncoder.q(serialDescriptor) || toolCallDelta.function != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, FunctionDelta.$serializer.INSTANCE, toolCallDelta.function);
                }
                compositeEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                serialize(encoder, (ToolCallDelta) obj);
            }
        }
    }

    /**
     * Token counts held as boxed Long, so an absent count stays null and is distinct from zero.
     */
    public static final class Usage {
        public static final Companion Companion = new Companion();
        /**
         * Serialized as "completion_tokens" at index 1.
         */
        public final Long completionTokens;
        public final Long promptTokens;

        /**
         * Bit 1 keeps promptTokens and bit 2 keeps completionTokens; mask 1 leaves
         * completionTokens null.
         */
        public Usage(int i, Long l, Long l2) {
            if ((i & 1) == 0) {
                this.promptTokens = null;
            } else {
                this.promptTokens = l;
            }
            if ((i & 2) == 0) {
                this.completionTokens = null;
            } else {
                this.completionTokens = l2;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Usage)) {
                return false;
            }
            Usage usage = (Usage) obj;
            // Compares the boxed values with Intrinsics.areEqual, so a null count equals only
            // another null count.
            return Intrinsics.areEqual(this.promptTokens, usage.promptTokens) && Intrinsics.areEqual(this.completionTokens, usage.completionTokens);
        }

        @Override
        public final int hashCode() {
            Long l = this.promptTokens;
            // For small non-negative values Long.hashCode equals the value; prompt 10 and
            // completion 5 give 10 * 31 + 5 = 315.
            int hashCode = (l == null ? 0 : l.hashCode()) * 31;
            Long l2 = this.completionTokens;
            return hashCode + (l2 != null ? l2.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Usage(promptTokens=" + this.promptTokens + ", completionTokens=" + this.completionTokens + ")";
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                // "prompt_tokens" is index 0 and "completion_tokens" is index 1.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garveno.baic2.core.network.provider.openai.OpenAiChunk.Usage", INSTANCE, 2);
                pluginGeneratedSerialDescriptor.addElement("prompt_tokens", true);
                pluginGeneratedSerialDescriptor.addElement("completion_tokens", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                // One LongSerializer instance is wrapped with getNullable for both slots.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer)};
            }

            @Override
            public final Usage deserialize(Decoder decoder) {
                CompositeDecoder compositeDecoder = Structures.begin(decoder, descriptor);
                // i is the loop flag and i2 the presence mask, as in OpenAiChunk's decoder.
                int i = 1;
                int i2 = 0;
                Long l = null;
                Long l2 = null;
                while (i != 0) {
                    int m = compositeDecoder.decodeElementIndex(descriptor);
                    if (m == -1) {
                        i = 0;
                    } else if (m == 0) {
                        l = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, l);
                        i2 |= 1;
                    } else if (m == 1) {
                        l2 = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, l2);
                        i2 |= 2;
                    } else {
                        // An unknown index goes to Log2.unknownField, and the method returns null.
                        Log2.unknownField(m);
                        return null;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // Example: input with only "prompt_tokens" gives i2 = 1, so completionTokens stays
                // null.
                return new Usage(i2, l, l2);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, Usage usage) {
                encoder.getClass();
                usage.getClass();
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder compositeEncoder = Structures.begin(encoder, serialDescriptor);
                // A null count is left out unless q returns true; a zero count is non-null and is
                // written.
                if (compositeEncoder.q(serialDescriptor) || usage.promptTokens != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, usage.promptTokens);
                }
                if (compositeEncoder.q(serialDescriptor) || usage.completionTokens != null) {
                    compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, usage.completionTokens);
                }
                compositeEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            /**
             * Bridge for the untyped interface; a non-Usage argument throws ClassCastException.
             */
            @Override
            public void serialize(Encoder encoder, Object obj) {
                serialize(encoder, (Usage) obj);
            }
        }
    }
}
