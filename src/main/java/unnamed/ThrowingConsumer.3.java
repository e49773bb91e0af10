package unnamed;

public final class ThrowingConsumer implements Serializable2 {
   public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

   static {
      Class<FieldTag> tagClass = FieldTag.class;
      Reflection.verify(Reflection.bind(FieldTag.class, Reflection.wrap(Reflection.bind(tagClass, new Factory(1)), 2)));
   }

   /**
    * Every call throws the error built by Errors.unexpected for value. extra is never read.
    */
   @Override
   public final void accept(Object value, Object extra) {
      throw Errors.unexpected(value);
   }
}
