/*
 * Function0 action that clears the j flag on its hh target when invoked and returns sx3.a.
 */
package unnamed;

public final class FlagResetAction implements Function0Adapter {
    public final byte mode;
    public final hh target;

    public FlagResetAction(hh target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object a() {
        byte mode = this.mode;
        sx3 unit = sx3.a;
        hh target = this.target;
        // Every mode, 0 or otherwise, clears target.j in the same way.
        switch (mode) {
            case 0:
                target.j = false;
                return unit;
            default:
                target.j = false;
                return unit;
        }
    }
}
