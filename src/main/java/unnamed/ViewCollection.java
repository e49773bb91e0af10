package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

// Values view over a BuilderMap (kind 0) or a TrieMapBuilder (any other kind).
public final class ViewCollection extends AbstractCollection implements Collection, Marker {

    /**
     * 0 selects the BuilderMap view and every other value the TrieMapBuilder view, so a backing of
     * the wrong type fails with ClassCastException.
     */
    public final byte kind;
    public final Object backing;

    public ViewCollection(Object backing, byte kind) {
        super();
        this.kind = kind;
        this.backing = backing;
    }

    // `size()` — the two views read different fields.
    @Override
    public int size() {
        switch (kind) {
            case 0: return ((BuilderMap) backing).size;
            default: return ((TrieMapBuilder) backing).size;
        }
    }

    // `clear()` — clears the backing map.
    @Override
    public void clear() {
        switch (kind) {
            case 0:  ((BuilderMap) backing).clear(); return;
            default: ((TrieMapBuilder) backing).clear(); return;
        }
    }

    // `contains(element)` — wraps the backing map's
    // value containment check.
    @Override
    public boolean contains(Object element) {
        switch (kind) {
            case 0: return ((BuilderMap) backing).containsValue(element);
            default: return ((TrieMapBuilder) backing).containsValue(element);
        }
    }

    // `isEmpty()` — asks the BuilderMap directly, otherwise the
    // base-class default.
    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 0: return ((BuilderMap) backing).isEmpty();
            // The trie view uses AbstractCollection, which answers size() == 0.
            default: return super.isEmpty();
        }
    }

    // `add(element)` — not supported by either view.
    @Override
    public boolean add(Object element) {
        switch (kind) {
            case 0: throw new UnsupportedOperationException();
            default: throw new UnsupportedOperationException();
        }
    }

    // `remove(element)` — removes the first entry holding the value,
    // false when there is none.
    @Override
    public boolean remove(Object element) {
        switch (kind) {
            case 0:
                BuilderMap map = (BuilderMap) backing;
                // Runs before the lookup, so it applies even when the value is absent.
                map.checkMutable();
                int idx = map.indexOfValue(element);
                if (idx < 0) return false;
                map.removeEntryAt(idx);
                return true;
            default:
                // The trie view goes through AbstractCollection, which removes via this view's
                // iterator.
                return super.remove(element);
        }
    }

    // `addAll(elements)` — not supported on the BuilderMap view.
    @Override
    public boolean addAll(java.util.Collection elements) {
        switch (kind) {
            case 0:
                // A null argument throws NullPointerException before UnsupportedOperationException
                // is reached.
                elements.getClass();
                throw new UnsupportedOperationException();
            default: return super.addAll(elements);
        }
    }

    // `removeAll(elements)` — the BuilderMap view checks
    // mutability before delegating.
    @Override
    public boolean removeAll(Collection elements) {
        switch (kind) {
            case 0:
                elements.getClass();
                ((BuilderMap) backing).checkMutable();
                // AbstractCollection removes matching values through this view's iterator.
                return super.removeAll(elements);
            default: return super.removeAll(elements);
        }
    }

    // `retainAll(elements)` — the BuilderMap view checks
    // mutability before delegating.
    @Override
    public boolean retainAll(Collection elements) {
        switch (kind) {
            case 0:
                elements.getClass();
                ((BuilderMap) backing).checkMutable();
                return super.retainAll(elements);
            default: return super.retainAll(elements);
        }
    }

    // the TrieMapBuilder iterator walks eight node cursors.
    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0: {
                BuilderMap map = (BuilderMap) backing;
                return new CollectionIterator(
                    map,
                    (byte) 2);
            }
            default: {
                TrieMapBuilder map = (TrieMapBuilder) backing;
                // Each of the eight cursors is fresh and built with (byte) 2, the same byte the
                // BuilderMap iterator receives.
                TrieNodeCursor[] tables = new TrieNodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    tables[i] = new TrieValueCursor((byte) 2);
                }
                return new TrieValueIterator(map, tables);
            }
        }
    }
}
