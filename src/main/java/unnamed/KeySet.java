/*
 * Maps each Set operation onto the backing MapBuilder. add forwards to a, and contains, isEmpty
 * and clear forward directly. remove finds an index with g and removes it with k. The bulk
 * operations call c on the map before the inherited loops run.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * A set view over the keys of a MapBuilder. All reads and writes go straight to that map.
 */
public final class KeySet extends AbstractMutableSetAdapter implements Serializable {
    public static final KeySet EMPTY;
    public final MapBuilder map;

    static {
        // EMPTY wraps the shared MapBuilder.r, so every holder of EMPTY works on that one map.
        EMPTY = new KeySet(MapBuilder.r);
    }

    public KeySet() {
        super(0);
        MapBuilder map = new MapBuilder();
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        // add reports true whenever a returns 0 or more, and false for a negative result.
        return this.map.a(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        this.map.c();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapBuilderKeyIterator(this.map, ((byte)1));
    }

    @Override
    public final boolean remove(Object element) {
        MapBuilder map = this.map;
        map.c();
        int index = map.g(element);
        // A negative index from g ends the call with false, and k is not called.
        if(index < 0) {
            return false;
        }

        map.k(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.c();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.c();
        return super.retainAll(collection);
    }

    @Override
    public final int a() {
        return this.map.m;
    }

    public KeySet(MapBuilder map) {
        super(0);
        // getClass throws NullPointerException on a null map before the field is set.
        map.getClass();
        this.map = map;
    }
}
