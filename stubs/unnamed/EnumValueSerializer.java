/*
 * Passes each call unchanged to a kotlinx EnumSerializer built from the given name and values.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;

/** Adapter: EnumValueSerializer, kotlinx's EnumSerializer(serialName, values) under another name (the real class is final). */
public class EnumValueSerializer implements KSerializer {
    private final KSerializer real;

    public EnumValueSerializer(String serialName, Enum[] values) {
        real = new EnumSerializer(serialName, values);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return real.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        real.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return real.deserialize(decoder);
    }
}
