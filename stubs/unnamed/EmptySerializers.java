package unnamed;

import kotlinx.serialization.KSerializer;

/** Adapter: EmptySerializers, kotlinx's empty serializer array. */
public final class EmptySerializers {
    private EmptySerializers() {
    }

    public static final KSerializer[] EMPTY = new KSerializer[0];
}
