/*
 * Forwards get to a delegate assigned later, and throws IllegalStateException if no delegate is
 * set yet.
 */
package unnamed;

public final class DelegatingProvider implements Provider {
   public Provider delegate;

   @Override
   public Object get() {
      ValueSource source = this.delegate;
      if (source != null) {
         return source.get();
      } else {
         throw new IllegalStateException();
      }
   }
}
