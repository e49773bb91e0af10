package unnamed;

/**
 * Suspension frame for ResultProducer.produce. Its public fields carry produce's working values
 * across suspension points. invokeSuspend stores the resumed result and re-enters produce with
 * this frame.
 */
public final class ResultContinuation2 extends Continuation2 {
    public final ResultProducer owner;

    public Mapper collector;

    public String key;

    public PendingValue value;

    public Object result;

    public int label;

    public ResultContinuation2(ResultProducer owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets produce tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.produce(null, null, this);
    }
}
