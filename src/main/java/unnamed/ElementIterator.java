/*
 * Walks an ElementList or an ArrayContainer by index and allows one removal after each next. kind
 * chooses how next fetches: 0 uses get, 1 uses getAlternate, and any other value reads
 * ArrayContainer.items. size is copied from the source when the iterator is built, and only this
 * iterator's remove lowers it.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, Marker {
   public int index;
   public boolean canRemove;
   public int size;
   public byte kind;
   public Object source;

   public ElementIterator(ElementList list, byte kind) {
      // this(list.size) sets the bound; both switch branches store the list, so kind alone
      // separates 0 from 1.
      this(list.size);
      this.kind = kind;
      switch (kind) {
         case 1:
            this.source = list;
            return;
         default:
            this.source = list;
            return;
      }
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final Object next() {
      // Past the end, ErrorLog.raiseNoSuchElement is called, and null is returned if that call
      // comes back.
      if (this.hasNext()) {
         int position = this.index;
         byte currentKind = this.kind;
         Object currentSource = this.source;
         Object element;
         switch (currentKind) {
            case 0:
               element = ((ElementList) currentSource).get(position);
               break;
            case 1:
               element = ((ElementList) currentSource).getAlternate(position);
               break;
            default:
               element = ((ArrayContainer) currentSource).items[position];
               break;
         }

         this.index++;
         // Allows exactly one remove for each successful next.
         this.canRemove = true;
         return element;
      } else {
         ErrorLog.raiseNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      if (this.canRemove) {
         // Steps back so next returns the element that slid into the freed slot. After next
         // returns index 2, index is 3; remove deletes position 2, sets index to 2 and lowers size
         // from 5 to 4.
         int position = this.index - 1;
         this.index = position;
         byte currentKind = this.kind;
         Object currentSource = this.source;
         switch (currentKind) {
            case 0:
               ((ElementList) currentSource).removeAt(position);
               break;
            case 1:
               ((ElementList) currentSource).removeAt(position);
               break;
            default:
               ((ArrayContainer) currentSource).removeAt(position);
               break;
         }

         --this.size;
         this.canRemove = false;
      } else {
         // Reached before any next or on a second remove after one next.
         ErrorLog.raiseIllegalState("Call next() before removing an element.");
      }
   }

   public ElementIterator(ArrayContainer container) {
      this(container.size);
      this.kind = 2;
      this.source = container;
   }

   /**
    * Sets only the bound; the other constructors call it first and then fill kind and source.
    */
   public ElementIterator(int size) {
      this.size = size;
   }
}
