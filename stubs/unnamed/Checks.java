package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Adapter: Checks, kotlin's Intrinsics.areEqual and throwUninitializedPropertyAccessException under renamed helpers. */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
