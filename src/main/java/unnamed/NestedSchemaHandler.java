/*
 * Singleton encoder whose static block registers properties for Serializable2 nested three levels
 * deep, with tags 2 and 3 around a Factory(1). Its encode always throws the error built by
 * Errors.unexpected.
 */
package unnamed;

public final class NestedSchemaHandler implements ValueEncoder {
   public static final NestedSchemaHandler INSTANCE = new NestedSchemaHandler();

   static {
      Class<Serializable2> innerType = Serializable2.class;
      Class<Serializable2> middleType = Serializable2.class;
      EncoderProperties.build(EncoderProperties.with(Serializable2.class, EncoderProperties.tag(EncoderProperties.with(middleType, EncoderProperties.tag(EncoderProperties.with(innerType, new Factory(1)), 2)), 3)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw Errors.unexpected(value);
   }
}
