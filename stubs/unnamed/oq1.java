package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Adapter: oq1, the generated serializers' unknown-index throw (kotlinx UnknownFieldException). */
public final class oq1 {
    private oq1() {
    }

    public static UnknownFieldException d(int index) {
        throw new UnknownFieldException(index);
    }
}
