package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter: NullSafeEquals, kotlin's Intrinsics.areEqual and throwUninitializedPropertyAccessException
 * under renamed helpers.
 */
public final class NullSafeEquals {
    private NullSafeEquals() {
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
