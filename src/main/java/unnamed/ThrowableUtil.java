package unnamed;

import androidx.compose.ui.BiasAlignment;

import java.lang.reflect.Method;

// static utils: addSuppressedSafely, the shared bias constants,
// isUtf8LeadByte and an unchecked rethrow.
public abstract class ThrowableUtil {

    public static final BiasAlignment.Horizontal NEGATIVE_ONE_PRIMARY = new BiasAlignment.Horizontal(-1.0f);
    public static final BiasAlignment.Horizontal POSITIVE_ONE_PRIMARY = new BiasAlignment.Horizontal(1.0f);
    public static final BiasAlignment.Vertical NEGATIVE_ONE_SECONDARY = new BiasAlignment.Vertical(-1.0f);
    public static final BiasAlignment.Vertical POSITIVE_ONE_SECONDARY = new BiasAlignment.Vertical(1.0f);

    // true unless b is a UTF-8 continuation byte (0x80..0xBF).
    public static boolean isUtf8LeadByte(byte b) {
        // Bytes are signed, so 0x80..0xBF read as -128..-65 and anything above -65 counts as a
        // lead byte, ASCII included.
        return b > -65;
    }

    // addSuppressedSafely. platform-level check against
    // PlatformVersion; if unknown or >=19 call addSuppressed directly, else
    // call the reflected addSuppressed method when one is available.
    public static void addSuppressedSafely(Throwable thrown, Throwable suspended) {
        try {
            // Both getClass calls make a null argument throw NullPointerException before anything
            // else runs.
            thrown.getClass();
            suspended.getClass();
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // that case returns early.
            if (thrown == suspended) return;
            Integer version = PlatformVersion.sdkLevel;
            if (version == null || version >= 19) {
                thrown.addSuppressed(suspended);
                return;
            }
            // Below 19, suppression goes only through the reflected method; when it is absent the
            // call does nothing.
            Method addSuppressed = SuppressedReflection.addSuppressed;
            if (addSuppressed != null) {
                addSuppressed.invoke(thrown, suspended);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The generic cast hides checked exceptions from the compiler; it never returns, and the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
