/*
 * Value encoder singleton whose encode always throws the exception built by
 * StringBuilderUtil.unexpected for the given value, whatever the context.
 */
package unnamed;

public final class AlwaysFailingEncoder implements ValueEncoder {
   public static final AlwaysFailingEncoder INSTANCE = new AlwaysFailingEncoder();

   static {
      // Builds a three-level nested property map, tagged 3 outside, then 2, then 1, once at class
      // load.
      PropertyMaps.build(PropertyMaps.of(Serializable2.class, PropertyMaps.tagged(PropertyMaps.of(Serializable2.class, PropertyMaps.tagged(PropertyMaps.of(Serializable2.class, new Factory(1)), 2)), 3)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw StringBuilderUtil.unexpected(value);
   }
}
