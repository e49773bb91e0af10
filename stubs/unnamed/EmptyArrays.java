package unnamed;

import kotlinx.serialization.KSerializer;

/** Adapter: EmptyArrays, kotlinx's empty serializer array. */
public final class EmptyArrays {
    private EmptyArrays() {
    }

    public static final KSerializer[] SERIALIZERS = new KSerializer[0];
}
