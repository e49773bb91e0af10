/*
 * Base class that passes null and 0 to BinderBase and exposes a flags value of 0.
 */
package unnamed;

public abstract class EmptyBaseConfig extends BinderBase implements RemoteInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected EmptyBaseConfig() {
        super(null, 0);
    }
}
