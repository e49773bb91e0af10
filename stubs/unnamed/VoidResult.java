package unnamed;

/** Adapter: kotlin.Unit under another name the merged lambda classes return it by. */
public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
