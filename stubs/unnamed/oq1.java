package unnamed;

import kotlinx.serialization.UnknownFieldException;

/**
 * Adapter: oq1, the generated serializers' unknown-index throw (kotlinx UnknownFieldException), and
 * r, kotlin's error() of a four-part message (Navigator.popBackStack).
 */
public final class oq1 {
    private oq1() {
    }

    public static UnknownFieldException d(int index) {
        throw new UnknownFieldException(index);
    }

    public static void r(String first, Object second, String third, Object fourth) {
        throw new IllegalStateException(first + second + third + fourth);
    }
}
