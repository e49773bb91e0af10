/*
 * Static helpers that each throw a new unchecked exception carrying the given message, so none of
 * them returns normally. The Void-typed variants can stand in a return or expression position, but
 * they always throw too.
 */
package unnamed;

public abstract class ThrowHelpers {

   public static final void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final Void throwIllegalArgumentVoid(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final Void throwIllegalStateVoid(String message) {
      throw new IllegalStateException(message);
   }

   public static final void throwIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }
}
