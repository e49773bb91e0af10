/*
 * Binder2 implementation that only holds a ResultHolder as its source.
 */
package unnamed;

public final class RecordBinder implements Binder2 {
    public final ResultHolder source;

    public RecordBinder(ResultHolder source) {
        this.source = source;
    }
}
