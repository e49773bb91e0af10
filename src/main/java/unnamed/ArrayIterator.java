/*
 * Walks one of several backing sources (a list, an object array, a sized store, an indexed source
 * or a primitive array) behind a single Iterator. Every call switches on the kind byte to pick the
 * source type. hasNext and next use the same switch, so the array field must hold the type that
 * kind names, or the casts fail with ClassCastException. Position is the only mutable state: it
 * counts up from 0 for most kinds, and for kind 2 it starts at the store size and counts down.
 * remove is refused for every kind.
 */
package unnamed;

import java.util.Iterator;

public class ArrayIterator implements Iterator, Marker {
    // kind selects the backing source: 0 list, 1 object array, 2 stack (read backwards), 3 indexed source,
    // 4 bytes, 5 ints, 6 longs, otherwise shorts
    public final byte kind;
    /**
     * Backing source, cast on every call to the type that kind selects; it is never reassigned.
     */
    public final Object array;
    /**
     * Next index for the counting-up kinds; for kind 2 it holds how many items remain. It is
     * public, so writes from outside change the iteration.
     */
    public int position;

    /**
     * Kind-2 iterator over a sized store; starting the position at the size makes hasNext false at
     * once for an empty store.
     */
    public ArrayIterator(SizedStoreView trieBuilder) {
        this.kind = (byte) 2;
        this.array = trieBuilder;
        this.position = trieBuilder.size;
    }

    @Override
    public final boolean hasNext() {
        boolean z;
        switch (this.kind) {
            case 0:
                z = this.position < ((ReadOnlyList) this.array).count() ? true : false;
                break;
            case 1:
                z = this.position < ((Object[]) this.array).length ? true : false;
                break;
            case 2:
                // Kind 2 counts down, so iteration ends once position reaches 0.
                z = this.position > 0 ? true : false;
                break;
            case 3:
                z = this.position < ((IndexedSource) this.array).count() ? true : false;
                break;
            case 4:
                z = this.position < ((byte[]) this.array).length ? true : false;
                break;
            case 5:
                z = this.position < ((int[]) this.array).length ? true : false;
                break;
            case 6:
                z = this.position < ((long[]) this.array).length ? true : false;
                break;
            default:
                z = this.position < ((short[]) this.array).length ? true : false;
                break;
        }
        return z;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                Object result = null;
                // The list branch checks bounds through hasNext first; past the end it calls
                // ErrorLog.noSuchElement and returns null if that call returns.
                if (hasNext()) {
                    result = ((ReadOnlyList) this.array).get(this.position++);
                } else {
                    ErrorLog.noSuchElement();
                }
                return result;
            }
            case 1:
                // Position is advanced before the read; when the index is past the end, the catch
                // steps it back so later calls report the same index.
                try {
                    int i = this.position;
                    this.position = i + 1;
                    return ((Object[]) this.array)[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.position--;
                    Log2.report(e.getMessage());
                    return null;
                }
            case 2: {
                SizedStore store = (SizedStoreView) this.array;
                // Index is size minus remaining, so items come out front to back despite the
                // countdown: with size 3, positions 3, 2, 1 read items 0, 1, 2. The size is read
                // again on each call.
                int index = store.size - this.position--;
                return store.items[index];
            }
            case 3:
                // No bounds check here; what happens past the end is left to elementAt.
                return ((IndexedSource) this.array).elementAt(this.position++);
            case 4: {
                int i3 = this.position;
                byte[] bytes = (byte[]) this.array;
                if (i3 < bytes.length) {
                    this.position = i3 + 1;
                    // Past the end, primitive kinds report the index and return null without
                    // moving position. Longs are returned as UnsignedLongBox.
                    return new UnsignedByteBox(bytes[i3]);
                }
                Log2.report(String.valueOf(i3));
                return null;
            }
            case 5: {
                int i4 = this.position;
                int[] ints = (int[]) this.array;
                if (i4 < ints.length) {
                    this.position = i4 + 1;
                    return new UnsignedIntBox(ints[i4]);
                }
                Log2.report(String.valueOf(i4));
                return null;
            }
            case 6: {
                int i5 = this.position;
                long[] longs = (long[]) this.array;
                if (i5 < longs.length) {
                    this.position = i5 + 1;
                    return new UnsignedLongBox(longs[i5]);
                }
                Log2.report(String.valueOf(i5));
                return null;
            }
            default: {
                int i6 = this.position;
                short[] shorts = (short[]) this.array;
                if (i6 < shorts.length) {
                    this.position = i6 + 1;
                    return new UnsignedShortBox(shorts[i6]);
                }
                Log2.report(String.valueOf(i6));
                return null;
            }
        }
    }

    @Override
    public final void remove() {
        // Every kind is read-only, so each branch throws the same UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ArrayIterator(Object[] array) {
        this.kind = (byte) 1;
        // getClass() makes a null array throw NullPointerException here rather than on first use.
        array.getClass();
        this.array = array;
    }

    /**
     * The caller must pass a source whose runtime type matches kind, for example an int[] with
     * kind 5; a mismatch shows only as a ClassCastException in hasNext or next. Position starts at
     * 0, so kind 2 built through this constructor reports no elements.
     */
    public ArrayIterator(Object collection, byte kind) {
        this.kind = kind;
        this.array = collection;
    }
}
