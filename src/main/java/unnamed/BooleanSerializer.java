/*
 * Converts Boolean values to and from kotlinx.serialization encoders and decoders through one
 * shared instance, whose descriptor names the primitive kotlin.Boolean; deserialize returns a
 * boxed Boolean and serialize unboxes its argument.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BooleanSerializer implements KSerializer {
    public static final BooleanSerializer instance = new BooleanSerializer();
    public static final BooleanSerializer INSTANCE = instance;
    public static final PrimitiveDescriptor booleanDescriptor;

    static {
        booleanDescriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveType.BOOLEAN);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Boolean.valueOf(decoder.decodeBoolean());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return booleanDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object serializable) {
        // The cast throws ClassCastException for any non-Boolean argument, and a null argument
        // fails with NullPointerException at booleanValue.
        Boolean boolean_ = (Boolean) serializable;
        encoder.encodeBoolean(boolean_.booleanValue());
    }
}
