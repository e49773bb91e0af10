/*
 * Implements ListIterator over a live List and writes add, set and remove straight through to it,
 * so the list and the cursor index stay in step. Each method branches on mode 0 versus every other
 * mode to keep its own index convention.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

// Iterator over a backing list; mode 0 keeps the index on the last returned element, other modes on the next one.
public final class ListCursor implements ListIterator, Marker {
   public final byte mode;
   public final List list;
   public int index;

   /**
    * Mode 1 keeps the given index as the next position; every other mode stores index minus 1, so
    * in mode 0 a start of 0 gives -1 and the first next() reads element 0.
    */
   public ListCursor(List list, int index, byte mode) {
      this.mode = mode;
      switch(mode) {
         case 1:
            this.list = list;
            this.index = index;
            break;
         default:
            this.list = list;
            this.index = index - 1;
      }
   }

   @Override
   public final void add(Object element) {
      byte mode = this.mode;
      List list = this.list;
      switch (mode) {
         case 0:
            // Mode 0 inserts after the last returned element and moves onto it; the default mode
            // inserts at the cursor and steps past. In both cases a following next() returns the
            // element that came after the insert point.
            list.add(++this.index, element);
            break;
         default:
            list.add(this.index, element);
            ++this.index;
      }
   }

   public final boolean hasNext() {
      byte mode = this.mode;
      boolean result = false;
      List list = this.list;
      switch (mode) {
         case 0:
            // In mode 0 another element remains while index is below size - 1; with size 3 and
            // index 1, element 2 is still to come.
            if (this.index < list.size() - 1) {
               result = true;
            }

            return result;
         default:
            return this.index < list.size();
      }
   }

   public final boolean hasPrevious() {
      switch (this.mode) {
         case 0:
            return this.index >= 0;
         default:
            return this.index > 0;
      }
   }

   public final Object next() {
      byte mode = this.mode;
      List list = this.list;
      switch (mode) {
         case 0:
            ++this.index;
            return list.get(this.index);
         default:
            return list.get(this.index++);
      }
   }

   public final int nextIndex() {
      switch (this.mode) {
         case 0:
            return this.index + 1;
         default:
            return this.index;
      }
   }

   public final Object previous() {
      byte mode = this.mode;
      List list = this.list;
      switch (mode) {
         case 0:
            // Mode 0 reads at index and then moves back, while the default mode moves back first
            // and then reads, so both return the element just before the cursor.
            return list.get(this.index--);
         default:
            --this.index;
            return list.get(this.index);
      }
   }

   public final int previousIndex() {
      switch (this.mode) {
         case 0:
            return this.index;
         default:
            return this.index - 1;
      }
   }

   /**
    * After next(), both modes remove the element just returned and step back, so the following
    * next() yields the element that shifted into its slot.
    */
   public final void remove() {
      byte mode = this.mode;
      List list = this.list;
      switch (mode) {
         case 0:
            list.remove(this.index);
            --this.index;
            break;
         default:
            --this.index;
            list.remove(this.index);
      }
   }

   @Override
   public final void set(Object element) {
      switch (this.mode) {
         case 0:
            // Replaces the element last returned by next: the one at index in mode 0, and the one
            // at index - 1 otherwise.
            this.list.set(this.index, element);
            break;
         default:
            this.list.set(this.index - 1, element);
      }
   }
}
