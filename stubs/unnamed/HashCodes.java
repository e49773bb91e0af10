package unnamed;

/** Another name of HashMixer. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int value, int acc, int prime) {
        return HashMixer.mixInt(value, acc, prime);
    }
}
