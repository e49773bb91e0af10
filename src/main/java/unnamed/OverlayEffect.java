package unnamed;

/**
 * The dock's effects. Kind 0: once the dock is hidden, an open zone sheet is closed. Kind 2: a run
 * to open (the activity's open_run_id) switches to the Tasks zone.
 */
public final class OverlayEffect implements TwoArgFunction {
    public final byte kind;
    public final Object first;
    public final LogSource state;

    public OverlayEffect(boolean dockHidden, LogSource sheetOpen, Object continuation) {
        this.kind = 0;
        this.first = Boolean.valueOf(dockHidden);
        this.state = sheetOpen;
    }

    public OverlayEffect(Object requestId, LogSource zone, Object continuation, byte kind) {
        this.kind = kind;
        this.first = requestId;
        this.state = zone;
    }

    @Override
    public final Object apply2(Object scope, Object continuation) {
        if (this.kind == 2) {
            if ((Long) this.first != null) {
                this.state.setValue(ScopeState.Tasks);
            }
            return sx3.a;
        }
        if ((Boolean) this.first && Boolean.TRUE.equals(this.state.getValue())) {
            this.state.setValue(Boolean.FALSE);
        }
        return sx3.a;
    }
}
