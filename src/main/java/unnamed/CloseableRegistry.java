package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final p20 lock;
    public final LinkedHashMap map;
    public final LinkedHashSet set;
    /**
     * Being volatile, a write to closed is seen by other threads without locking.
     */
    public volatile boolean closed;

    public CloseableRegistry() {
        p20 lockObject = new p20((byte) 17);
        this.lock = lockObject;
        this.map = new LinkedHashMap();
        this.set = new LinkedHashSet();
        this.pending = this.set;
    }

    // The closeables without a key, closed when the view model is cleared (the set, by its other name).
    public final LinkedHashSet pending;

    // Closes a closeable added after the view model was cleared.
    public static void closeNow(AutoCloseable autoCloseable) {
        closeQuietly(autoCloseable);
    }

    // Marks the registry closed and closes every closeable, keyed ones first (ViewModelImpl.clear).
    public final void closeAll() {
        this.closed = true;
        java.util.ArrayList all = new java.util.ArrayList();
        synchronized (this.lock) {
            all.addAll(this.map.values());
            all.addAll(this.set);
            this.set.clear();
        }
        for (Object closeable : all) {
            closeQuietly((AutoCloseable) closeable);
        }
    }

    // Closes the resource, rethrowing any failure as a RuntimeException.
    public static void closeQuietly(AutoCloseable autoCloseable) {
        // Null is ignored. Any exception from closing, even an unchecked one, is wrapped.
        if (autoCloseable != null) {
            try {
                y41.w(autoCloseable);
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
    }
}
