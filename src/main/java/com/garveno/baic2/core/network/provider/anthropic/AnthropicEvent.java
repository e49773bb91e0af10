/*
 * Represents one event record with a required string type, an optional integer index and five
 * optional nested objects: a delta, a content block, a message start, usage and an error. Each
 * nested object is decoded and encoded by its own class's $serializer INSTANCE, so AnthropicDelta
 * and AnthropicError plug directly into this type. deserialize loops over the elements the decoder
 * reports and sets one mask bit per element. The constructor then rejects input without type
 * before filling the rest, nulling any unseen field. serialize always writes type first and then
 * each non-null optional field in index order.
 */
package com.garveno.baic2.core.network.provider.anthropic;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.IntTypeSerializer;
import unnamed.Log2;
import unnamed.MissingFields;
import unnamed.NullableSerializers;
import unnamed.PluginDescriptor;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.StringTypeSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.StructureEncoderImpl;
import unnamed.SynthesizedDeclaration;
import unnamed.Structures;

public final class AnthropicEvent {
    public static final Companion Companion = new Companion();
    public final String type;
    public final Integer index;
    /**
     * The nested objects stay null when their keys are absent. Which of them are filled depends
     * only on the input, because the code never checks them against type.
     */
    public final AnthropicDelta delta;
    public final AnthropicContentBlock contentBlock;
    public final AnthropicMessageStart message;
    public final AnthropicUsage usage;
    public final AnthropicError error;

    @SynthesizedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Seven elements are declared. Only type gets the flag false, and it is also the only
            // field the constructor insists on.
            PluginDescriptor pluginDescriptor = new PluginDescriptor("com.garveno.baic2.core.network.provider.anthropic.AnthropicEvent", INSTANCE, 7);
            pluginDescriptor.addElement("type", false);
            pluginDescriptor.addElement("index", true);
            pluginDescriptor.addElement("delta", true);
            // Serial names such as content_block differ from the Java field names. The mapping
            // works by index, so inserting an element here shifts every later switch case, mask
            // bit and childSerializers entry.
            pluginDescriptor.addElement("content_block", true);
            pluginDescriptor.addElement("message", true);
            pluginDescriptor.addElement("usage", true);
            pluginDescriptor.addElement("error", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final AnthropicEvent deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder input = Structures.begin(decoder, serialDescriptor);
            // Bit i records that element i was read. For example, type plus delta gives mask 1|4 =
            // 5.
            int mask = 0;
            boolean reading = true;
            String type = null;
            Integer index = null;
            AnthropicDelta anthropicDelta = null;
            AnthropicContentBlock anthropicContentBlock = null;
            AnthropicMessageStart anthropicMessageStart = null;
            AnthropicUsage anthropicUsage = null;
            AnthropicError anthropicError = null;
            while (reading) {
                int elementIndex = input.nextElementIndex(serialDescriptor);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // type uses decodeStringElement rather than the nullable path, so a type
                        // that is present is a non-null string.
                        type = input.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        index = (Integer) input.decodeNullableElement(serialDescriptor, 1, IntTypeSerializer.INSTANCE, index);
                        mask |= 2;
                        break;
                    case 2:
                        // The nested delta goes through AnthropicDelta.$serializer, which builds
                        // its own mask and object before this field is set.
                        anthropicDelta = (AnthropicDelta) input.decodeNullableElement(serialDescriptor, 2, AnthropicDelta.$serializer.INSTANCE, anthropicDelta);
                        mask |= 4;
                        break;
                    case 3:
                        anthropicContentBlock = (AnthropicContentBlock) input.decodeNullableElement(serialDescriptor, 3, AnthropicContentBlock.$serializer.INSTANCE, anthropicContentBlock);
                        mask |= 8;
                        break;
                    case 4:
                        anthropicMessageStart = (AnthropicMessageStart) input.decodeNullableElement(serialDescriptor, 4, AnthropicMessageStart.$serializer.INSTANCE, anthropicMessageStart);
                        mask |= 16;
                        break;
                    case 5:
                        anthropicUsage = (AnthropicUsage) input.decodeNullableElement(serialDescriptor, 5, AnthropicUsage.$serializer.INSTANCE, anthropicUsage);
                        mask |= 32;
                        break;
                    case 6:
                        anthropicError = (AnthropicError) input.decodeNullableElement(serialDescriptor, 6, AnthropicError.$serializer.INSTANCE, anthropicError);
                        mask |= 64;
                        break;
                    // An index beyond 6 goes to Log2.unknownIndex, and deserialize returns null
                    // instead of an event.
                    default:
                        Log2.unknownIndex(elementIndex);
                        return null;
                }
            }
            input.endStructure(serialDescriptor);
            // All seven locals are passed along with the mask. Unread ones are still null here,
            // and the constructor decides what to keep.
            return new AnthropicEvent(mask, type, index, anthropicDelta, anthropicContentBlock, anthropicMessageStart, anthropicUsage, anthropicError);
        }

        public final void serialize(Encoder encoder, AnthropicEvent anthropicEvent) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = Structures.begin(encoder, serialDescriptor);
            ((StructureEncoderImpl) output).encodeStringElement(serialDescriptor, 0, anthropicEvent.type);
            // Optional fields are omitted when null unless the encoder writes defaults. With
            // defaults off, an event holding only type and delta writes just those two keys.
            if (output.shouldEncodeDefaults(serialDescriptor) || anthropicEvent.index != null) {
                output.encodeNullableElement(serialDescriptor, 1, IntTypeSerializer.INSTANCE, anthropicEvent.index);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || anthropicEvent.delta != null) {
                output.encodeNullableElement(serialDescriptor, 2, AnthropicDelta.$serializer.INSTANCE, anthropicEvent.delta);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || anthropicEvent.contentBlock != null) {
                output.encodeNullableElement(serialDescriptor, 3, AnthropicContentBlock.$serializer.INSTANCE, anthropicEvent.contentBlock);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || anthropicEvent.message != null) {
                output.encodeNullableElement(serialDescriptor, 4, AnthropicMessageStart.$serializer.INSTANCE, anthropicEvent.message);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || anthropicEvent.usage != null) {
                output.encodeNullableElement(serialDescriptor, 5, AnthropicUsage.$serializer.INSTANCE, anthropicEvent.usage);
            }
            if (output.shouldEncodeDefaults(serialDescriptor) || anthropicEvent.error != null) {
                output.encodeNullableElement(serialDescriptor, 6, AnthropicError.$serializer.INSTANCE, anthropicEvent.error);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (AnthropicEvent) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entry 0 is the bare string serializer because type is not nullable; the other six
            // are wrapped as nullable, in element order.
            return new KSerializer[]{StringTypeSerializer.INSTANCE, NullableSerializers.nullable(IntTypeSerializer.INSTANCE), NullableSerializers.nullable(AnthropicDelta.$serializer.INSTANCE), NullableSerializers.nullable(AnthropicContentBlock.$serializer.INSTANCE), NullableSerializers.nullable(AnthropicMessageStart.$serializer.INSTANCE), NullableSerializers.nullable(AnthropicUsage.$serializer.INSTANCE), NullableSerializers.nullable(AnthropicError.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of mask marks a property that was present in the input; type (bit 0) is required.
    public AnthropicEvent(int mask, String type, Integer index, AnthropicDelta anthropicDelta, AnthropicContentBlock anthropicContentBlock, AnthropicMessageStart anthropicMessageStart, AnthropicUsage anthropicUsage, AnthropicError anthropicError) {
        // type is required. If bit 1 is clear, MissingFields.report receives the mask, the
        // required bits 1 and the descriptor, and construction stops. For example, mask 4 (delta
        // only) gives 4 & 1 = 0 and is rejected, while mask 5 passes.
        if (1 != (mask & 1)) {
            MissingFields.report(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // No default applies to type, so it is stored as passed.
        this.type = type;
        if ((mask & 2) == 0) {
            this.index = null;
        } else {
            this.index = index;
        }
        if ((mask & 4) == 0) {
            this.delta = null;
        } else {
            this.delta = anthropicDelta;
        }
        if ((mask & 8) == 0) {
            this.contentBlock = null;
        } else {
            this.contentBlock = anthropicContentBlock;
        }
        if ((mask & 16) == 0) {
            this.message = null;
        } else {
            this.message = anthropicMessageStart;
        }
        if ((mask & 32) == 0) {
            this.usage = null;
        } else {
            this.usage = anthropicUsage;
        }
        if ((mask & 64) == 0) {
            this.error = null;
        } else {
            this.error = anthropicError;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnthropicEvent)) {
            return false;
        }
        AnthropicEvent anthropicEvent = (AnthropicEvent) obj;
        // Equality covers all seven fields. The nested ones rely on the equals of their own
        // classes, for example AnthropicDelta comparing its five strings.
        return Checks.areEqual(this.type, anthropicEvent.type) && Checks.areEqual(this.index, anthropicEvent.index) && Checks.areEqual(this.delta, anthropicEvent.delta) && Checks.areEqual(this.contentBlock, anthropicEvent.contentBlock) && Checks.areEqual(this.message, anthropicEvent.message) && Checks.areEqual(this.usage, anthropicEvent.usage) && Checks.areEqual(this.error, anthropicEvent.error);
    }

    public final int hashCode() {
        // type.hashCode() is called without a null check, relying on the required type being set.
        // The other six fields are folded in with multiplier 31, and a null counts as 0.
        int hashCode = this.type.hashCode() * 31;
        Integer index = this.index;
        int hashCode2 = (hashCode + (index == null ? 0 : index.hashCode())) * 31;
        AnthropicDelta anthropicDelta = this.delta;
        int hashCode3 = (hashCode2 + (anthropicDelta == null ? 0 : anthropicDelta.hashCode())) * 31;
        AnthropicContentBlock anthropicContentBlock = this.contentBlock;
        int hashCode4 = (hashCode3 + (anthropicContentBlock == null ? 0 : anthropicContentBlock.hashCode())) * 31;
        AnthropicMessageStart anthropicMessageStart = this.message;
        int hashCode5 = (hashCode4 + (anthropicMessageStart == null ? 0 : anthropicMessageStart.hashCode())) * 31;
        AnthropicUsage anthropicUsage = this.usage;
        int hashCode6 = (hashCode5 + (anthropicUsage == null ? 0 : anthropicUsage.hashCode())) * 31;
        AnthropicError anthropicError = this.error;
        return hashCode6 + (anthropicError != null ? anthropicError.hashCode() : 0);
    }

    public final String toString() {
        String type = this.type;
        Integer index = this.index;
        AnthropicDelta anthropicDelta = this.delta;
        AnthropicContentBlock anthropicContentBlock = this.contentBlock;
        AnthropicMessageStart anthropicMessageStart = this.message;
        AnthropicUsage anthropicUsage = this.usage;
        AnthropicError anthropicError = this.error;
        // Nested fields print through their own toString, so a delta appears as
        // AnthropicDelta(...) inside this text; null fields print as null.
        StringBuilder sb = new StringBuilder("AnthropicEvent(type=");
        sb.append(type);
        sb.append(", index=");
        sb.append(index);
        sb.append(", delta=");
        sb.append(anthropicDelta);
        sb.append(", contentBlock=");
        sb.append(anthropicContentBlock);
        sb.append(", message=");
        sb.append(anthropicMessageStart);
        sb.append(", usage=");
        sb.append(anthropicUsage);
        sb.append(", error=");
        sb.append(anthropicError);
        sb.append(")");
        return sb.toString();
    }
}
