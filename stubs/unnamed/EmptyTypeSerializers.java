package unnamed;

import kotlinx.serialization.KSerializer;

/** Adapter: EmptyTypeSerializers, kotlinx's empty serializer array. */
public final class EmptyTypeSerializers {
    private EmptyTypeSerializers() {
    }

    public static final KSerializer[] EMPTY = new KSerializer[0];
}
