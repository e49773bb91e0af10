/*
 * Walks an ObjectMap's entry array from a start position up to an exclusive end, jumping by each
 * entry's step value, and hands out MapEntry views that carry the modification count captured at
 * construction. The count is compared on every next, and a frozen map at construction also
 * triggers MapChecks.checkModification; removal is refused.
 */
package unnamed;

import java.util.Iterator;

public final class ArraySetIterator implements Iterator, Marker {
   public final ObjectMap map;
   public final int end;
   public int index;
   public final int expectedModCount;

   public ArraySetIterator(ObjectMap map, int start, int end) {
      this.map = map;
      this.end = end;
      this.index = start;
      this.expectedModCount = map.modCount;
      if (map.frozen) {
         MapChecks.checkModification();
      }

   }

   public final boolean hasNext() {
      // Because index moves by each entry's step, it can land on or past end in one jump, and
      // either case ends the iteration.
      return this.index < this.end;
   }

   public final Object next() {
      ObjectMap map = this.map;
      int modCount = map.modCount;
      int expected = this.expectedModCount;
      if (modCount != expected) {
         MapChecks.checkModification();
      }

      int current = this.index;
      // Entries take five ints each; the fourth gives the step to the next entry.
      this.index = current + map.entries[current * 5 + 3];
      // The entry gets the expected count rather than the live one, so it can check the map
      // against the state seen when iteration began.
      return new MapEntry(map, current, expected);
   }

   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
