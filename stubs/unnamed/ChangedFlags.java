package unnamed;

/** Adapter: the runtime's updateChangedFlags (the changed mask a restart block passes on), as update. */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
