package unnamed;

/** The app-language helpers' holder; MainActivity reaches its companion before reading the language. */
public final class LocaleUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
