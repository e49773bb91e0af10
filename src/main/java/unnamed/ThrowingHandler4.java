/*
 * Singleton encoder that registers a single Factory(1) entry for Serializable2 when the class
 * loads; its encode always throws the error from Errors.unexpected.
 */
package unnamed;

public final class ThrowingHandler4 implements ValueEncoder {
   public static final ThrowingHandler4 INSTANCE = new ThrowingHandler4();

   static {
      EncoderProperties.build(EncoderProperties.with(Serializable2.class, new Factory(1)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw Errors.unexpected(value);
   }
}
