/*
 * Replays one DockSheet call with its stored visibility flag and dismiss callback when invoked
 * with a composer.
 */
package unnamed;

/** Restarts DockSheet with the same arguments. */
public final class DockSheetLambda implements Function2Adapter {
    public final boolean visible;
    public final AnimationJob onDismiss;
    public final int changedMask;
    public final byte kind;

    public DockSheetLambda(boolean visible, AnimationJob onDismiss, int changedMask, byte kind) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changedMask = changedMask;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The flag passed is the one captured at construction, not a newer value; setting the
        // mask's lowest bit marks the call as a restart.
        DockScreensKt.DockSheet(this.visible, this.onDismiss, composer, this.changedMask | 1);
        return sx3.a;
    }
}
