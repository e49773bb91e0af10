/*
 * Value encoder singleton whose encode always throws the exception from
 * StringBuilderUtil.unexpected; a one-entry property map is built once at class load.
 */
package unnamed;

public final class ThrowingEncoder implements ValueEncoder {
   public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

   static {
      PropertyMaps.build(PropertyMaps.of(Serializable2.class, new Factory(1)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw StringBuilderUtil.unexpected(value);
   }
}
