package unnamed;

/** Stand-in: the string concatenation helper that R8 made of kotlin's string templates. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
