package unnamed;

/**
 * Adapter: kotlin.Unit under its R8 name. The merged lambda classes return {@code sx3.a} where
 * kotlin code returns Unit; nothing reads the value.
 */
public final class sx3 {
    public static final sx3 a = new sx3();

    private sx3() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
