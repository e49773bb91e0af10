/*
 * Collection view over an ArraySet that reads and removes through the set's index methods and
 * refuses additions. Lookups go through indexOfValue, and bulk removal walks the set by index,
 * deleting in place. Iteration is handed to an ElementIterator built with kind 1.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArraySetCollection implements Collection {
   public final ArraySet set;

   public ArraySetCollection(ArraySet set) {
      super();
      this.set = set;
   }

   @Override
   public boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.set.clear();
   }

   @Override
   public boolean contains(Object element) {
      return this.set.indexOfValue(element) >= 0;
   }

   /**
    * An empty argument returns true at once; otherwise the first element the set lacks makes the
    * result false.
    */
   @Override
   public boolean containsAll(Collection elements) {
      boolean result;
      if (!(elements instanceof Collection) || !elements.isEmpty()) {
         Iterator iterator = elements.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (!this.contains(element)) {
               result = false;
               return result;
            }
         }
      }

      result = true;
      return result;
   }

   @Override
   public boolean isEmpty() {
      return this.set.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return new ElementIterator(this.set, (byte)1);
   }

   @Override
   public boolean remove(Object element) {
      ArraySet target = this.set;
      int index = target.indexOfValue(element);
      if (index >= 0) {
         target.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean removeAll(Collection elements) {
      ArraySet target = this.set;
      boolean modified = false;
      int i = 0;

      // After a removal, i is stepped back and count lowered, so the same slot is read again and
      // the loop stops at the new size; for size 3 with a match at 0, the next pass reads slot 0
      // with count 2.
      for(int count = target.size; i < count; ++i) {
         Object element = target.valueAt(i);
         if (elements.contains(element)) {
            target.removeAt(i--);
            --count;
            modified = true;
         }
      }

      return modified;
   }

   @Override
   public boolean retainAll(Collection elements) {
      ArraySet target = this.set;
      boolean modified = false;
      int i = 0;

      // Same in-place walk as removeAll, but it keeps only the elements the argument contains.
      for(int count = target.size; i < count; ++i) {
         Object element = target.valueAt(i);
         if (!elements.contains(element)) {
            target.removeAt(i--);
            --count;
            modified = true;
         }
      }

      return modified;
   }

   @Override
   public int size() {
      return this.set.size;
   }

   @Override
   public Object[] toArray(Object[] array) {
      ArraySet target = this.set;
      int count = target.size;
      // A too-short array is replaced by a new one of the same component type, sized to the set
      // and made by reflection; otherwise the caller's array is filled.
      Object[] result = (Object[])(array.length < count ? (Object[])Array.newInstance(array.getClass().getComponentType(), count) : array);

      for(int i = 0; i < count; ++i) {
         result[i] = target.valueAt(i);
      }

      // With a longer array, the slot after the last element is set to null; for length 5 and 3
      // elements, slot 3 becomes null.
      if (result.length > count) {
         result[count] = null;
      }

      return result;
   }

   @Override
   public Object[] toArray() {
      ArraySet target = this.set;
      int count = target.size;
      Object[] result = new Object[count];

      for(int i = 0; i < count; ++i) {
         result[i] = target.valueAt(i);
      }

      return result;
   }
}
