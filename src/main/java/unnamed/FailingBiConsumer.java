package unnamed;

public final class FailingBiConsumer implements PairCallback {
   public static final FailingBiConsumer INSTANCE = new FailingBiConsumer();

   // Builds the nested type schema when the class is loaded.
   static {
      Class<SchemaType> type = SchemaType.class;
      SchemaBuilder.finish(SchemaBuilder.bind(SchemaType.class, SchemaBuilder.nest(SchemaBuilder.bind(type, new SchemaNode(1)), 2)));
   }

   @Override
   public final void accept(Object first, Object other) {
      throw ThrowHelper.failureFor(first);
   }
}
