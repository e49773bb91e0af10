package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Adapter: Checks, kotlin's Intrinsics.areEqual under a renamed helper. */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
