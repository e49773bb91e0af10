/*
 * A Consumer whose accept always throws the result of StringBuilderUtil.unexpected for the value.
 * Loading the class also registers an ItemType binding with TypeRegistry.
 */
package unnamed;

public final class ThrowingCollectionHandler implements Consumer {
   public static final ThrowingCollectionHandler INSTANCE = new ThrowingCollectionHandler();

   static {
      TypeRegistry.register(TypeRegistry.bind(ItemType.class, new Factory(1)));
   }

   @Override
   public final void accept(Object value, Object context) {
      throw StringBuilderUtil.unexpected(value);
   }
}
