/*
 * When onBack runs, reads the LogSource's current value as an AnimationJob and runs it, so the job
 * in effect at that moment is used.
 */
package unnamed;

public final class LazyInitTask extends BackCallback {
    public final LogSource initializer;

    public LazyInitTask(boolean enabled, LogSource logSource) {
        super(enabled);
        this.initializer = logSource;
    }

    @Override
    public final void onBack() {
        ((AnimationJob) this.initializer.getValue()).run();
    }
}
