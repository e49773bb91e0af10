package unnamed;

/** Adapter: kotlin's checkRadix (Long.toString(value, radix) in kotlin's ULong formatting). */
public final class RadixCheck {
    private RadixCheck() {
    }

    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
