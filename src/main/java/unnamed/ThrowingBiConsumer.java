/*
 * Singleton pair callback whose accept never returns: it throws the failure ThrowHelper builds
 * from the first argument, and the second is not read.
 */
package unnamed;

public final class ThrowingBiConsumer implements PairCallback {
   public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

   // Builds the nested type schema when the class is loaded.
   static {
      Class<SchemaType> firstType = SchemaType.class;
      Class<SchemaType> secondType = SchemaType.class;
      Class<SchemaType> thirdType = SchemaType.class;
      Class<SchemaType> fourthType = SchemaType.class;
      Class<SchemaType> fifthType = SchemaType.class;
      // Six levels: bind(firstType, node 1) is nested with 2, bound to secondType, nested with 3,
      // and so on up to 6, then bound once more and finished.
      SchemaBuilder.finish(SchemaBuilder.bind(SchemaType.class,
            SchemaBuilder.nest(SchemaBuilder.bind(fifthType,
            SchemaBuilder.nest(SchemaBuilder.bind(fourthType, SchemaBuilder.nest(SchemaBuilder.bind(thirdType, SchemaBuilder.nest(SchemaBuilder.bind(secondType, SchemaBuilder.nest(SchemaBuilder.bind(firstType, new SchemaNode(1)), 2)), 3)), 4)), 5)), 6)));
   }

   @Override
   public final void accept(Object first, Object second) {
      throw ThrowHelper.failureFor(first);
   }
}
