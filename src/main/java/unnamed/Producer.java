package unnamed;

/**
 * Values go in through accept, and produce yields one given an eb0.
 */
public interface Producer {
    void accept(Object value);

    Object produce(eb0 continuation);
}
