/*
 * Holds one LocalKey with a DefaultValueLambda default; readLocal consumes it from a composer as a
 * LocalConfig.
 */
package unnamed;

public abstract class LocalHolder {

    public static final LocalKey contextKey;

    static {
        DefaultValueLambda defaultValue = new DefaultValueLambda((byte) 0);
        contextKey = new LocalKey(defaultValue);
    }

    public static LocalConfig readLocal(UiComposer composer) {
        return (LocalConfig) composer.consume(contextKey);
    }

}
