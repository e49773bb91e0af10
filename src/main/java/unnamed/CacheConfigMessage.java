/*
 * Message class holding an enabled flag, a name and a value. A shared default instance is
 * registered with GeneratedMessageLiteAdapter at class load, and i answers the base class's
 * numbered requests with objects tied to that default.
 */
package unnamed;

public final class CacheConfigMessage extends GeneratedMessageLiteAdapter {
    private int bitField;
    private boolean enabled;
    private static final CacheConfigMessage DEFAULT_INSTANCE = new CacheConfigMessage();
    private String name = "";
    private String value = "";

    static {
        GeneratedMessageLiteAdapter.d(CacheConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(int methodToInvoke, GeneratedMessageLiteAdapter arg) {
        // After subtracting 1, 0 returns byte 1, 2 an hn4 over the default, 3 a new empty
        // instance, 4 an nf4 around the default, and 5 the default itself. 1 and any other value
        // return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", ""};
                CacheConfigMessage cacheConfigMessage = DEFAULT_INSTANCE;
                return new hn4(cacheConfigMessage, "", objArr);
            case 3:
                return new CacheConfigMessage();
            case 4:
                return new nf4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
