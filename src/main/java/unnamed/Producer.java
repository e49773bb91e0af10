package unnamed;

/**
 * Values go in through accept, and produce yields one given a ContinuationAdapter.
 */
public interface Producer {
    void accept(Object value);

    Object produce(ContinuationAdapter continuation);
}
