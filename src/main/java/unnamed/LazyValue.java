package unnamed;

public class LazyValue {
    // Marker for a value that has not been set yet.
    public static final Object UNINITIALIZED = new Object();

    public final SubscriberList waiters = new SubscriberList();
    /**
     * Volatile so other threads see new values; both start at the UNINITIALIZED marker until first
     * set.
     */
    public volatile Object current = UNINITIALIZED;
    public volatile Object pendingValue = UNINITIALIZED;
    public Object value;
    public boolean isCancelled;
    public boolean isLocked;
    public int state = -1;

    public final void observe(ValueObserver observer) {
        observer.getClass();
    }
}
