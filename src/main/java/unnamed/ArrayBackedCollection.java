/*
 * Read-only collection base whose elements are copied out by subclasses through copyIntoArray.
 * Every mutator throws UnsupportedOperationException, so contents can change only inside
 * subclasses. toArray chooses among three paths: copying a slice of an exposed backing array,
 * filling the caller's array, or allocating a new array of the caller's element type.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBackedCollection extends AbstractCollection<Object> implements Serializable {
   public static final Object[] EMPTY_ARRAY = new Object[0];

   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(Collection<?> elements) {
      throw new UnsupportedOperationException();
   }

   public int internalArrayEnd() {
      throw new UnsupportedOperationException();
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public int internalArrayStart() {
      throw new UnsupportedOperationException();
   }

   /**
    * Returning null sends toArray down the allocate-and-copy path, so internalArrayStart and
    * internalArrayEnd, which throw by default, are reached only when a subclass overrides this.
    */
   public Object[] internalArray() {
      return null;
   }

   public final boolean remove(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean removeAll(Collection<?> elements) {
      throw new UnsupportedOperationException();
   }

   public final boolean retainAll(Collection<?> elements) {
      throw new UnsupportedOperationException();
   }

   public final Object[] toArray(Object[] array) {
      // Throws NullPointerException for a null array before any sizing work.
      array.getClass();
      int size = this.size();
      int length = array.length;
      if (length < size) {
         Object[] internal = this.internalArray();
         if (internal != null) {
            // Copies the exposed slice straight into a new array of the caller's runtime type,
            // bypassing copyIntoArray.
            return Arrays.copyOfRange(internal, this.internalArrayStart(), this.internalArrayEnd(), array.getClass());
         }

         array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
      } else if (length > size) {
         // The slot after the last element is nulled as the Collection contract asks; e.g. size 3
         // into length 5 leaves index 3 null and index 4 untouched.
         array[size] = null;
      }

      this.copyIntoArray(array);
      return array;
   }

   public abstract int copyIntoArray(Object[] destination);

   public final Object[] toArray() {
      // With the shared empty array, any non-empty collection takes an allocation path, while an
      // empty one gets EMPTY_ARRAY itself back.
      return this.toArray(EMPTY_ARRAY);
   }
}
