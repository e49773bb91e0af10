/*
 * Value wrapper around one int axis. Two instances are equal exactly when their axis ints match,
 * the hash is the int's hash, and toString prints the value with a label.
 */
package unnamed;

public final class IndirectMotionAxis {
   public final int axis;

   public IndirectMotionAxis(int axis) {
      this.axis = axis;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof IndirectMotionAxis)) {
         return false;
      } else {
         return this.axis == ((IndirectMotionAxis)other).axis;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.axis);
   }

   @Override
   public final String toString() {
      return Hash.concat("IndirectPointerEventPrimaryDirectionalMotionAxis(value=", this.axis, ")");
   }
}
