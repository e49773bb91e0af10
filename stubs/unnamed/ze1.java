package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Adapter: ze1, kotlin's Intrinsics.areEqual under a renamed helper. */
public final class ze1 {
    private ze1() {
    }

    public static boolean c(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
