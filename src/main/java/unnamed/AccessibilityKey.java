/*
 * Represents a named key with an enabled flag and a two-argument combine function. Every
 * constructor ends by setting the name and combine function through the two-argument form, and the
 * shorter forms supply a DefaultFunctions instance as the combine function.
 */
package unnamed;

public final class AccessibilityKey {
   public boolean enabled;
   public final String name;
   public final TwoArgFunction combine;

   public AccessibilityKey(String name) {
      this(name, new DefaultFunctions((byte)12));
   }

   public final String toString() {
      return Strings.concat("AccessibilityKey: ", this.name);
   }

   public AccessibilityKey(String name, TwoArgFunction combine) {
      this.name = name;
      this.combine = combine;
   }

   /**
    * The int argument is unused; this form differs from the one-argument form only in turning
    * enabled on.
    */
   public AccessibilityKey(String name, int ignored) {
      this(name);
      this.enabled = true;
   }

   public AccessibilityKey(String name, boolean enabled, TwoArgFunction combine) {
      this(name, combine);
      this.enabled = enabled;
   }
}
