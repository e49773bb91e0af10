/*
 * Two empty lists: kotlin's shared one, and this class's instance.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Adapter: Constants, kotlin's EmptyList (EMPTY is itself an empty list). */
public final class Constants extends AbstractList<Object> {
    private Constants() {
    }

    public static final List EMPTY_LIST = CollectionsKt.emptyList();

    public static final Constants EMPTY = new Constants();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
