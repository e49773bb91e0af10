package unnamed;

/** Stand-in: the string concatenation helper that R8 made of kotlin's string templates. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A layout node's composite-key-hash update (see ComposeLayoutAdapters.kt). */
    public static void setCompositeKeyHash(int hash, Composer composer, int sameHash, NodeSetter setter) {
        NodeUpdates.setKeyHash(hash, composer, setter);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
