/*
 * Keeps the arguments of one DockChevron call in final fields and, when invoked with a composer,
 * calls DockChevron again with them, ignoring its second argument, so the composition can re-run
 * the chevron without its caller.
 */
package unnamed;

/** Restarts DockChevron with the same arguments. */
public final class DockChevronLambda implements Function2Adapter {
    public final ScopeState scopeState;
    public final boolean expanded;
    public final AnimationJob onToggle;
    public final int changedMask;
    public final byte kind;

    public DockChevronLambda(ScopeState scopeState, boolean expanded, AnimationJob onToggle, int changedMask, byte kind) {
        this.scopeState = scopeState;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.changedMask = changedMask;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The stored changed mask gets its lowest bit set, as Compose does when a restartable
        // composable is re-invoked from its scope; the other bits pass through as recorded.
        DockScreensKt.DockChevron(this.scopeState, this.expanded, this.onToggle, composer, this.changedMask | 1);
        return sx3.a;
    }
}
