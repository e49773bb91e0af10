package unnamed;

public final class OwnerContinuation extends fb0 {
    public int label;
    public final PendingRequests owner;
    public Object result;
    public wy3 savedState;
    public Producer savedProducer;
    public int savedIndex;

    public OwnerContinuation(PendingRequests owner, fb0 body) {
        super(body);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestWithTimeout(null, this);
    }
}
