/*
 * Binds a v54 target to a fixed index, so each run of this Runnable calls target.i(index).
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final int index;
    public final v54 target;

    public IndexedRunnable(v54 target, int index) {
        super();
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        this.target.i(this.index);
    }
}
