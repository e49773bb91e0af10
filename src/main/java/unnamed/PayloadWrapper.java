package unnamed;

// Holds a single Payload.
public final class PayloadWrapper {

    public final Payload delegate;

    /**
     * Stores the given Payload as is; a null argument is not rejected.
     */
    public PayloadWrapper(Payload delegate) {
        this.delegate = delegate;
    }
}
