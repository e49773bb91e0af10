package unnamed;

/**
 * The application's component manager (Hilt's ApplicationComponentManager): builds the component
 * once, on first use, through its supplier, and hands the same component to every caller.
 */
public final class ComponentHolder implements ComponentManager {
    private volatile Object component;
    private final Object lock = new Object();
    private final ComponentSupplier supplier;

    public ComponentHolder(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public final Object get() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.supplier.get();
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object getComponent() {
        return get();
    }
}
