package unnamed;

/**
 * Stateless singleton. a never returns normally; it always throws what Errors.failure builds from
 * value.
 */
public final class ThrowingBiConsumerCopy implements la2 {
   public static final ThrowingBiConsumerCopy INSTANCE = new ThrowingBiConsumerCopy();

   static {
      PropertyChain.finish(PropertyChain.attach(PropertyTag.class, PropertyChain.withIndex(PropertyChain.attach(PropertyTag.class, PropertyChain.withIndex(PropertyChain.attach(PropertyTag.class, new PropertyValue(1)), 2)), 3)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw Errors.failure(value);
   }
}
