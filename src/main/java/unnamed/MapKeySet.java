/*
 * A live Set view of an ArrayMap's keys. Reads, removals and clear go straight to the map, while
 * add and addAll always throw UnsupportedOperationException. Iteration goes through an
 * ElementIterator over MapKeyElements, and the bulk methods delegate to the map's own containsAll
 * and removeAll.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final ArrayMap map;

    public MapKeySet(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        ArrayMap arrayMap = this.map;
        if (this == obj) {
            return true;
        }
        // Equal to any Set of the same size whose elements are all keys of the map. A
        // NullPointerException or ClassCastException raised during the check counts as not equal.
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (arrayMap.size() != set.size() || !arrayMap.containsAll(set)) {
                    return false;
                }
                return true;
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the key hashes, the value the Set contract requires, so it matches any equal Set; a
        // null key adds 0.
        SimpleArrayMap simpleArrayMap = this.map;
        int i = simpleArrayMap.size();
        int sum = 0;
        while (true) {
            i--;
            if (i < 0) {
                return sum;
            }
            Object obj = simpleArrayMap.keyAt(i);
            sum += obj == null ? 0 : obj.hashCode();
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ElementIterator(new MapKeyElements(this.map), (byte) 0);
    }

    @Override
    public final boolean remove(Object obj) {
        SimpleArrayMap simpleArrayMap = this.map;
        // Returns false without change when the key is absent; otherwise the key and its value are
        // removed together.
        int indexOfKey = simpleArrayMap.indexOfKey(obj);
        if (indexOfKey < 0) {
            return false;
        }
        simpleArrayMap.removeAt(indexOfKey);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        SimpleArrayMap simpleArrayMap = this.map;
        int oldSize = simpleArrayMap.size();
        // Walks from the end, so removeAt never shifts entries that have not been visited yet.
        // Returns true only if the size dropped.
        for (int index = oldSize - 1; index >= 0; index--) {
            if (!collection.contains(simpleArrayMap.keyAt(index))) {
                simpleArrayMap.removeAt(index);
            }
        }
        return oldSize != simpleArrayMap.size();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap simpleArrayMap = this.map;
        int count = simpleArrayMap.size();
        // An array that is too small is replaced by a new one of the same component type, sized to
        // the key count.
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            array[index] = simpleArrayMap.keyAt(index);
        }
        // A larger array gets null right after the last key; for example, length 5 with 3 keys
        // sets index 3 to null, and later slots are left as they were.
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayMap simpleArrayMap = this.map;
        int count = simpleArrayMap.size();
        // Always a new Object array, filled in the map's key order.
        Object[] array = new Object[count];
        for (int index = 0; index < count; index++) {
            array[index] = simpleArrayMap.keyAt(index);
        }
        return array;
    }
}
