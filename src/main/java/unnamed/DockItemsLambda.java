/*
 * Keeps the visibility scope, selected zone and select handler of one DockItems call and replays
 * that call when invoked with a composer, ignoring the second argument.
 */
package unnamed;

/** Restarts DockItems with the same arguments. */
public final class DockItemsLambda implements Function2Adapter {
    public final VisibilityScope visibilityScope;
    public final ScopeState selectedState;
    public final EventSink onSelect;
    public final int changedMask;
    public final byte kind;

    public DockItemsLambda(VisibilityScope visibilityScope, ScopeState selectedState, EventSink onSelect, int changedMask, byte kind) {
        this.visibilityScope = visibilityScope;
        this.selectedState = selectedState;
        this.onSelect = onSelect;
        this.changedMask = changedMask;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The lowest bit of the stored mask is set before the replay, as on any restart from a
        // recompose scope.
        DockScreensKt.DockItems(this.visibilityScope, this.selectedState, this.onSelect, composer, this.changedMask | 1);
        return sx3.a;
    }
}
