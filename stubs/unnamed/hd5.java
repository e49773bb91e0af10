package unnamed;

/** Adapter: the runtime's updateChangedFlags (the changed mask a restart block passes on), as c. */
public final class hd5 {
    private hd5() {
    }

    public static int c(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
