/*
 * Pair handler whose handle call always throws the error built from its first argument. Loading
 * the class also registers and seals type metadata for Serializable2.
 */
package unnamed;

public final class ExceptionThrower2 implements PairHandler {
   public static final ExceptionThrower2 INSTANCE = new ExceptionThrower2();

   static {
      Class<Serializable2> type = Serializable2.class;
      TypeRegistry.seal(TypeRegistry.register(Serializable2.class, TypeRegistry.withMode(TypeRegistry.register(type, new IndexedTypeTag(1)), 2)));
   }

   @Override
   public final void handle(Object data, Object other) {
      throw Errors.unexpected(data);
   }
}
