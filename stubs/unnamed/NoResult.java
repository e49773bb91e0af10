package unnamed;

/** Adapter: kotlin.Unit under another name MemoryDbQuery returns it by. */
public final class NoResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private NoResult() {
    }
}
