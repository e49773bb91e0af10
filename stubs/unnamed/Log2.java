package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Adapter: Log2, the generated serializers' unknown-index throw (kotlinx UnknownFieldException). */
public final class Log2 {
    private Log2() {
    }

    public static UnknownFieldException unknownField(int index) {
        throw new UnknownFieldException(index);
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
