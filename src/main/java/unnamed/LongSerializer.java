/*
 * Converts Long values to and from kotlinx.serialization encoders and decoders through one shared
 * instance, whose descriptor names the primitive kotlin.Long.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer instance = new LongSerializer();
    public static final LongSerializer INSTANCE = instance;
    public static final PrimitiveDescriptor longDescriptor;

    static {
        longDescriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveType.LONG);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Long.valueOf(decoder.decodeLong());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return longDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object serializable) {
        // Any Number is accepted and narrowed by longValue, so Integer 5 encodes as 5 and Double
        // 2.7 as 2; a non-Number throws ClassCastException.
        Number l = (Number) serializable;
        encoder.encodeLong(l.longValue());
    }
}
