package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;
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

    /** kotlin's IllegalStateException with this message (a decompiled coroutine resumed out of order). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** kotlin's KotlinNothingValueException: a call of type Nothing returned. */
    public static void unreachable() {
        throw new KotlinNothingValueException();
    }

    /** kotlin's NoWhenBranchMatchedException of an exhaustive when. */
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
