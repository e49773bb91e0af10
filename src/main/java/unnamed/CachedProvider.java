package unnamed;

/**
 * A singleton binding of the app component (Dagger's DoubleCheck): the first get() asks the
 * wrapped provider, and every later one returns that same object.
 */
public final class CachedProvider implements InstanceProvider {
    private static final Object UNSET = new Object();
    private final InstanceProvider provider;
    private volatile Object instance = UNSET;

    public CachedProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.provider.get();
                    this.instance = result;
                }
            }
        }
        return result;
    }
}
