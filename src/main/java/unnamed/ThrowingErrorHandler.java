/*
 * A Consumer whose accept always throws the result of StringBuilderUtil.unexpected for the value.
 * Loading the class also registers a PayloadType entry that wraps an inner PayloadType entry
 * through TypeRegistry.wrap.
 */
package unnamed;

public final class ThrowingErrorHandler implements Consumer {
   public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

   static {
      Class<PayloadType> type = PayloadType.class;
      TypeRegistry.register(TypeEntries.entry(PayloadType.class, TypeRegistry.wrap(TypeEntries.entry(type, new Factory(1)), 2)));
   }

   @Override
   public final void accept(Object value, Object context) {
      throw StringBuilderUtil.unexpected(value);
   }
}
