package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Adapter: Log2, the generated serializers' unknown-index throw (kotlinx UnknownFieldException). */
public final class Log2 {
    private Log2() {
    }

    /** PackageSignatureChecker.FILL: a merged lambda of this name (kind 24) that the class only holds. */
    public Log2(byte kind) {
    }

    public static UnknownFieldException unknownField(int index) {
        throw new UnknownFieldException(index);
    }

    /** kotlin's NoSuchElementException with this message. */
    public static void report(String message) {
        throw new java.util.NoSuchElementException(message);
    }

    /** A malformed media-type parameter: the message of the parts and the closing character, logged. */
    public static void invalidFormat(String a, String b, String c, String d, int last) {
        android.util.Log.w("Baic2", a + b + c + d + (char) last);
    }

    public static UnknownFieldException unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static UnknownFieldException throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static UnknownFieldException throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
}
