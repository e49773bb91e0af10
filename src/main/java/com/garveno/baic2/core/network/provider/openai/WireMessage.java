/*
 * Represents one chat message: a required role plus optional content (held as a raw JSON element),
 * tool call list, tool call id and reasoning text, mapped to the keys tool_calls, tool_call_id and
 * reasoning_content. The nested serializer reads keys in any order and records each one it sees as
 * a bit, from 1 for role through 16 for reasoning_content. It hands that mask to a constructor
 * that rejects a missing role and sets every absent optional field to null. Writing always emits
 * role and skips each null optional field unless the encoder asks for defaults. The serializer for
 * the tool call list is shared through a lazily created array indexed by element position.
 */
package com.garveno.baic2.core.network.provider.openai;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassSerializer;
import unnamed.ElementSelector;
import unnamed.Errors;
import unnamed.GeneratedDescriptor;
import unnamed.HiddenDeclaration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.Lazy;
import unnamed.Log2;
import unnamed.MissingFieldCheck;
import unnamed.NullSafeEquals;
import unnamed.SerializerArrays;
import unnamed.cq;
import unnamed.StreamingEncoder;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Structures;

public final class WireMessage
{

    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position. Only slot 2 holds a Lazy; the other slots are null, so only
     * index 2 may be read.
     */
    public static final Lazy[] lazySerializers;
    /**
     * content is kept as a raw JSON element, so any JSON shape is carried as decoded. Every field
     * except role may be null.
     */
    public final String role; public final JsonElement content; public final List toolCalls;
    public final String toolCallId; public final String reasoningContent;


    // Serializers of the properties, built on first use; only the tool call list needs one.
    static
    {
        cq supplier = new cq((byte) 21);
        lazySerializers = new Lazy[]{null, null, Lazies.create(LazyMode.PUBLICATION, supplier), null, null};
    }


    public WireMessage(int mask, String role, JsonElement content, List toolCalls, String toolCallId, String reasoningContent) {
        String role_value;
        JsonElement content_value;
        List toolCalls_value;
        String toolCallId_value;
        String reasoningContent_value;
        // Bit 1 is role, the only required property. Example: a mask of 30 (all optional keys but
        // no role) gives 30 & 1 = 0 and reaches the failure call. throw null raises a
        // NullPointerException if that call returns.
        if ((mask & 1) == 0) {
            MissingFieldCheck.fail(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        role_value = role;
        // For each optional property, a clear bit means the key was absent, and the field becomes
        // null whatever value was passed.
        if ((mask & 2) == 0) {
            content_value = null;
        } else {
            content_value = content;
        }
        if ((mask & 4) == 0) {
            toolCalls_value = null;
        } else {
            toolCalls_value = toolCalls;
        }
        if ((mask & 8) == 0) {
            toolCallId_value = null;
        } else {
            toolCallId_value = toolCallId;
        }
        if ((mask & 16) == 0) {
            reasoningContent_value = null;
        } else {
            reasoningContent_value = reasoningContent;
        }
        this.role = role_value;
        this.content = content_value;
        this.toolCalls = toolCalls_value;
        this.toolCallId = toolCallId_value;
        this.reasoningContent = reasoningContent_value;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof com.garveno.baic2.core.network.provider.openai.WireMessage))
        {
            return false;
        }
        com.garveno.baic2.core.network.provider.openai.WireMessage other = (com.garveno.baic2.core.network.provider.openai.WireMessage)obj;
        // Compares all five fields null-safely, in the same order in which hashCode mixes them.
        if (!NullSafeEquals.equal(role, other.role))
        {
            return false;
        }
        if (!NullSafeEquals.equal(content, other.content))
        {
            return false;
        }
        if (!NullSafeEquals.equal(toolCalls, other.toolCalls))
        {
            return false;
        }
        if (!NullSafeEquals.equal(toolCallId, other.toolCallId))
        {
            return false;
        }
        return NullSafeEquals.equal(reasoningContent, other.reasoningContent);
    }


    @Override
    public final int hashCode()
    {
        // Builds a chain that multiplies by 31 between fields, in the order role, content,
        // toolCalls, toolCallId, reasoningContent. Each null optional field counts as 0. role is
        // hashed without a null check.
        int hash = role.hashCode() * 31;
        
        JsonElement content = this.content;
        int h = (hash + (content == null ? 0 : content.hashCode())) * 31;
        List toolCalls = this.toolCalls;
        int h2 = (h + (toolCalls == null ? 0 : toolCalls.hashCode())) * 31;
        String toolCallId = this.toolCallId;
        int h3 = (h2 + (toolCallId == null ? 0 : toolCallId.hashCode())) * 31;
        String reasoningContent = this.reasoningContent;
        return h3 + (reasoningContent != null ? reasoningContent.hashCode() : 0);
    }


    @Override
    public final String toString()
    {
        return Errors.appendAndBuild(new StringBuilder("WireMessage(role=").append(role).append(", content=").append(content)
                .append(", toolCalls=").append(toolCalls).append(", toolCallId=").append(toolCallId).append(", reasoningContent="),
                reasoningContent, ")");
    }


    // Bits set in defaults make the matching optional arguments fall back to null.
    public WireMessage(String role, JsonElement content, ArrayList toolCalls, String toolCallId, String reasoningContent, int defaults)
    {
        // Example: defaults = 12 sets bits 4 and 8, so toolCalls and toolCallId become null while
        // reasoningContent keeps the passed value. role and content are always taken as given, and
        // bits 1 and 2 have no effect here.
        ArrayList toolCalls_value = (defaults & 4) != 0 ? null : toolCalls;
        String toolCallId_value = (defaults & 8) != 0 ? null : toolCallId;
        String reasoningContent_value = (defaults & 16) != 0 ? null : reasoningContent;
        this.role = role;
        this.content = content;
        this.toolCalls = toolCalls_value;
        this.toolCallId = toolCallId_value;
        this.reasoningContent = reasoningContent_value;
    }

    public static final class Companion
    {

        public final KSerializer serializer()
        {
            return WireMessage.$serializer.INSTANCE;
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
            // Positions follow the descriptor. Every optional element is wrapped as nullable, and
            // role alone is a plain string.
            Lazy[] lazy = WireMessage.lazySerializers;
            KSerializer[] serializers = new KSerializer[5];
            serializers[0] = StringSerializer.INSTANCE; 
            serializers[1] = ElementSelector.nullable(JsonElementSerializer.INSTANCE);
            // Reading slot 2 creates the list serializer on the first call and reuses it
            // afterwards.
            serializers[2] = ElementSelector.nullable((KSerializer) lazy[2].getValue());
            serializers[3] = ElementSelector.nullable(StringSerializer.INSTANCE);
            serializers[4] = ElementSelector.nullable(StringSerializer.INSTANCE); 
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor()
        {
            return descriptor;
        }


        @Override
        public final WireMessage deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder inp = Structures.begin(decoder, serialDescriptor);
            Lazy[] loadSerializers = WireMessage.lazySerializers;

            boolean cont = true;
            int mask = 0;
            String role = null;
            JsonElement content = null;
            List toolCalls = null;
            String toolCallId = null;
            String reasoningContent = null;

            // Each index read sets bit 1 << index, so after the loop the mask records which keys
            // appeared. Nullable reads are given the value already held, which matters only when a
            // key repeats.
            while (cont) {
                int lastIndex = inp.nextIndex(serialDescriptor);

                if (lastIndex == -1) {
                    cont = false;
                } else if (lastIndex == 0) {
                    role = inp.readString(serialDescriptor, 0);
                    mask |= 1;
                } else if (lastIndex == 1) {
                    content = (JsonElement) inp.readNullable(serialDescriptor, 1, JsonElementSerializer.INSTANCE, content);
                    mask |= 2;
                } else if (lastIndex == 2) {
                    // The tool call list uses the same lazily created serializer as
                    // childSerializers and serialize, taken from slot 2.
                    toolCalls = (List) inp.readNullable(serialDescriptor, 2, (KSerializer) loadSerializers[2].getValue(), toolCalls);
                    mask |= 4;
                } else if (lastIndex == 3) {
                    toolCallId = (String) inp.readNullable(serialDescriptor, 3, StringSerializer.INSTANCE, toolCallId);
                    mask |= 8;
                } else if (lastIndex == 4) {
                    reasoningContent = (String) inp.readNullable(serialDescriptor, 4, StringSerializer.INSTANCE, reasoningContent);
                    mask |= 16;
                } else {
                    // Any index other than -1 to 4 aborts decoding, and deserialize returns null.
                    Log2.unknownIndex(lastIndex);
                    return null;
                }
            }
            // The structure is closed before the constructor checks the mask, so a missing role is
            // reported only after the whole object has been consumed.
            inp.end(serialDescriptor);
            return new WireMessage(mask, role, content, toolCalls, toolCallId, reasoningContent);
        }

        public final void serialize(Encoder encoder, WireMessage wireMessage)
        {
            encoder.getClass();
            wireMessage.getClass();
            SerialDescriptor sd = descriptor;
            StructureEncoder enc = Structures.begin(encoder, sd);
            Lazy[] lazy = WireMessage.lazySerializers;
            String s = wireMessage.role;
            StreamingEncoder out = (StreamingEncoder)enc;
            out.writeString(sd, 0, s);
            // Example: a message with only role and content set writes elements 0 and 1. With an
            // encoder that writes defaults, indices 2 to 4 are also written, as explicit nulls.
            if (out.shouldWriteDefaults(sd) || wireMessage.content != null)
            {
                out.writeNullable(sd, 1, JsonElementSerializer.INSTANCE, wireMessage.content);
            }
            if (out.shouldWriteDefaults(sd) || wireMessage.toolCalls != null)
            {
                // Uses the list serializer from slot 2, so the read and write paths share one
                // instance.
                out.writeNullable(sd, 2, (KSerializer) lazy[2].getValue(), wireMessage.toolCalls);
            }
            if (out.shouldWriteDefaults(sd) || wireMessage.toolCallId != null)
            {
                out.writeNullable(sd, 3, StringSerializer.INSTANCE, wireMessage.toolCallId);
            }
            if (out.shouldWriteDefaults(sd) || wireMessage.reasoningContent != null)
            {
                out.writeNullable(sd, 4, StringSerializer.INSTANCE, wireMessage.reasoningContent);
            }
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
            serialize(encoder, (WireMessage)value);
        }

        static
        {
            int length = 5;
            // The order role, content, tool_calls, tool_call_id, reasoning_content fixes indices 0
            // to 4. Those indices are used by the mask bits, childSerializers, lazySerializers and
            // both the read and write paths. Only role is added with false, making it the one
            // required element.
            GeneratedDescriptor d = new GeneratedDescriptor("com.garveno.baic2.core.network.provider.openai.WireMessage", INSTANCE, length);
            String name = "role";
        
            d.addElement(name, false);

            name = "content";
            d.addElement(name, true);
            name = "tool_calls";
            d.addElement(name, true);
            name = "tool_call_id";
            d.addElement(name, true);
            name = "reasoning_content";
            d.addElement(name, true);
           
            descriptor = d;
        }
    }

}
