package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Adapter: NullSafeEquals, kotlin's Intrinsics.areEqual under a renamed helper. */
public final class NullSafeEquals {
    private NullSafeEquals() {
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
