/*
 * Holds a caller-supplied CoroutineDispatcher plus its own EntityInsertAdapter and
 * EntityDeleteAdapter, each built with kind 1, and a shared companion.
 */
package unnamed;

public final class ResourceHolder {
   public final CoroutineDispatcher imageSource;
   public final EntityInsertAdapter cache;
   public final EntityDeleteAdapter decoder;
   public static final ResourceHolderCompanion Companion = new ResourceHolderCompanion();

   public ResourceHolder(CoroutineDispatcher imageSource) {
      this.imageSource = imageSource;
      this.cache = new EntityInsertAdapter((byte)1);
      this.decoder = new EntityDeleteAdapter((byte)1);
   }
}
