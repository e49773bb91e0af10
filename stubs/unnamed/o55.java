package unnamed;

import kotlinx.serialization.KSerializer;

/** Adapter: o55, kotlinx's empty serializer array. */
public final class o55 {
    private o55() {
    }

    public static final KSerializer[] a = new KSerializer[0];
}
