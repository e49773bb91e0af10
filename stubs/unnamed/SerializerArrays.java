package unnamed;

import kotlinx.serialization.KSerializer;

/** Adapter: SerializerArrays, kotlinx's empty serializer array. */
public final class SerializerArrays {
    private SerializerArrays() {
    }

    public static final KSerializer[] EMPTY = new KSerializer[0];
}
