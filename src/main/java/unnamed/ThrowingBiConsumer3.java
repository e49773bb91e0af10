/*
 * Shared singleton whose a method always throws the error that Errors.failure builds from the
 * value, ignoring the context; loading the class also runs a PropertyChain setup.
 */
package unnamed;

public final class ThrowingBiConsumer3 implements la2 {
   public static final ThrowingBiConsumer3 INSTANCE = new ThrowingBiConsumer3();

   static {
      PropertyChain.finish(PropertyChain.attach(PropertyTag.class, PropertyChain.withIndex(PropertyChain.attach(PropertyTag.class, PropertyChain.withIndex(PropertyChain.attach(PropertyTag.class, new PropertyValue(1)), 2)), 3)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw Errors.failure(value);
   }
}
