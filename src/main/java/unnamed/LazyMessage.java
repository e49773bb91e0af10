/*
 * Defines a message type whose operation dispatch returns instances, metadata or a flag by
 * operation code.
 */
package unnamed;

public final class LazyMessage extends GeneratedMessageLiteAdapter {
    private static final LazyMessage DEFAULT_INSTANCE = new LazyMessage();
    private int count;
    private String label;
    private int flags;
    private int bits;

    static {
        // Registers the shared default instance with the base class when the class loads.
        GeneratedMessageLiteAdapter.d(LazyMessage.class, DEFAULT_INSTANCE);
    }

    public LazyMessage() {
        this.label = "";
    }

    @Override
    public final Object i(int operation, GeneratedMessageLiteAdapter payload) {
        // Codes are 1-based, so for example operation 4 becomes phase 3 and returns a new
        // instance. Phase 0 returns 1, phases 2, 4 and 5 return the default instance or objects
        // built from it, and other phases return null.
        int phase = operation - 1;
        if (phase != 0) {
            if (phase != 2) {
                if (phase == 3) {
                    return new LazyMessage();
                }
                if (phase != 4) {
                    return phase != 5 ? null : DEFAULT_INSTANCE;
                }
                return new hb4(DEFAULT_INSTANCE);
            }
            Object[] fields = {"", "", "", ""};
            LazyMessage defaultInstance = DEFAULT_INSTANCE;
            return new hn4(defaultInstance, "", fields);
        }
        return (byte) 1;
    }
}
