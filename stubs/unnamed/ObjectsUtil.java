package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Adapter: ObjectsUtil, kotlin's Intrinsics.areEqual under a renamed helper. */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    /** kotlin's compare of two longs. */
    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** kotlin's lateinit check: the property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
