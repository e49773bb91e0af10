/*
 * Animation job that first pushes a mode-dependent value into the target, then runs the wrapped
 * job and returns Unit.
 */
package unnamed;

public final class MappedRunnable implements AnimationJob {
    public final Target target;
    public final AnimationJob inner;
    // Mode 2 updates the target with 0, every other mode with 9
    public final byte mode;

    public MappedRunnable(Target target, AnimationJob inner, byte mode) {
        this.mode = mode;
        this.target = target;
        this.inner = inner;
    }

    @Override
    public final Object run() {
        // target must be a StateUpdater, or the cast throws before inner runs.
        if (mode == 0) {
            ((StateUpdater) target).update(9);
        } else if (mode == 1) {
            ((StateUpdater) target).update(9);
        } else if (mode == 2) {
            ((StateUpdater) target).update(0);
        } else {
            ((StateUpdater) target).update(9);
        }
        // Runs only after the update, so inner sees the new state; its result is discarded.
        inner.run();

        return kotlin.Unit.INSTANCE;
    }
}
