/*
 * BaseOption subclass with one shared EMPTY instance created with kind 2.
 */
package unnamed;

public final class EmptyOption extends BaseOption {
   public static final EmptyOption EMPTY = new EmptyOption((byte) 2);

   public EmptyOption(byte kind) {
      super(kind);
   }
}
