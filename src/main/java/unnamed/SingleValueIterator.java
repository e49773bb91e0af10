/*
 * Iterator that yields one string exactly once and refuses removal.
 */
package unnamed;

import java.util.Iterator;

public final class SingleValueIterator implements Iterator, Marker {

    public final String value;

    /**
     * The first call to next clears this flag, and hasNext reports it directly.
     */
    public boolean hasPending;

    public SingleValueIterator(String value) {
        this.value = value;
        this.hasPending = true;
    }

    @Override
    public final boolean hasNext() {
        return this.hasPending;
    }

    @Override
    public final Object next() {
        // Once the single value has been taken, further calls go through ErrorLog.noSuchElement
        // and return null if that call returns.
        if (!hasPending) {
            ErrorLog.noSuchElement();
            return null;
        }
        hasPending = false;
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
