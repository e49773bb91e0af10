/*
 * Reads the pool size once, at class load, from a system property. The default is 2097152.
 */
package unnamed;

public abstract class JsonPoolConfig {
    public final static int POOL_SIZE;
    static {
        Object result;
        try {
            String propertyValue = System.getProperty("kotlinx.serialization.json.pool.size");
            if (propertyValue != null) {
                result = StringParsing.parseIntOrNull(propertyValue);
            } else {
                result = null;
            }
        } catch (Throwable t) {
            result = new FailureResult(t);
        }
        Integer poolSize = (Integer) (!(result instanceof FailureResult) ? result : null);
        POOL_SIZE = poolSize != null ? poolSize.intValue() : 2097152;
    }
}
