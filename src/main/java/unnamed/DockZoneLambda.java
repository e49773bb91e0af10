/*
 * Replays DockItem when kind is 1 and DockZone for any other kind, with the zone, flag, callback
 * and last argument stored at construction. The last argument is cast to a modifier for DockItem
 * and to an event handler for DockZone, so each construction must pair the kind with the matching
 * type.
 */
package unnamed;

/** Restarts DockZone (kind 0) or DockItem (kind 1) with the same arguments. */
public final class DockZoneLambda implements Function2Adapter {
    public final ScopeState scopeState;
    public final boolean flag;
    public final AnimationJob action;
    public final Object last;
    public final int changedMask;
    public final byte kind;

    public DockZoneLambda(ScopeState scopeState, boolean flag, AnimationJob action, Object last, int changedMask, byte kind) {
        this.scopeState = scopeState;
        this.flag = flag;
        this.action = action;
        this.last = last;
        this.changedMask = changedMask;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        if (this.kind == 1) {
            DockScreensKt.DockItem(this.scopeState, this.flag, this.action, (UiModifier) this.last, composer, this.changedMask | 1);
        } else {
            DockScreensKt.DockZone(this.scopeState, this.flag, this.action, (EventSink) this.last, composer, this.changedMask | 1);
        }
        return sx3.a;
    }
}
