package unnamed;

/** Another name of HashMixer. */
public final class HashSteps {
    private HashSteps() {
    }

    public static int combine(int acc, Object value, int prime) {
        return HashMixer.combine(acc, value, prime);
    }
}
