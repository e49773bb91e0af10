package unnamed;

/**
 * Actions on one remembered state. Kinds 1 and 5 close the zone sheet (back press, tap outside);
 * 2 clears a handled request; 3 opens or closes the zone sheet.
 */
public final class ZeroArgLambda implements AnimationJob {
    public final LogSource state;
    public final byte kind;

    public ZeroArgLambda(LogSource state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 2:
                this.state.setValue(null);
                break;
            case 3:
                this.state.setValue(!Boolean.TRUE.equals(this.state.getValue()));
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return sx3.a;
    }
}
