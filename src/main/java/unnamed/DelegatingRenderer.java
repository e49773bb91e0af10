/*
 * Draw modifier node that forwards each drawing scope to delegate, which must be set before
 * rendering.
 */
package unnamed;

public final class DelegatingRenderer extends ModifierNode implements DrawHandler {
   public Mapper delegate;

   @Override
   public final void render(DrawingScope scope) {
      this.delegate.map(scope);
   }
}
