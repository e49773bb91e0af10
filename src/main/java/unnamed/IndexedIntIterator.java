/*
 * Iterates an IntCollection by position from 0, rechecking getSize on each hasNext so it stops at
 * the current size.
 */
package unnamed;

public final class IndexedIntIterator extends PrimitiveIntIterator {
   public int index;
   public final IntCollection array;

   public IndexedIntIterator(IntCollection array) {
      this.array = array;
   }

   @Override
   public final int nextInt() {
      return this.array.get(this.index++);
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.array.getSize();
   }
}
