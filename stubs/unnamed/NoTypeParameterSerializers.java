package unnamed;

import kotlinx.serialization.KSerializer;

/** Adapter: NoTypeParameterSerializers, kotlinx's empty serializer array. */
public final class NoTypeParameterSerializers {
    private NoTypeParameterSerializers() {
    }

    public static final KSerializer[] INSTANCE = new KSerializer[0];
}
