/*
 * Encodes an ErrorInfo by adding its errorCode through the context under a single errorCode
 * descriptor created once at class load.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeEncoder implements ValueEncoder {
   public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
   public static final FieldSpec ERROR_CODE_DESCRIPTOR;

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Any other value type fails with ClassCastException.
      ErrorInfo info = (ErrorInfo) value;
      ((EncoderContext) context).add(ERROR_CODE_DESCRIPTOR, info.errorCode);
   }

   static {
      ERROR_CODE_DESCRIPTOR = new FieldSpec("errorCode", HashMixer.freeze(PropertyMaps.of(Serializable2.class, new Factory(1))));
   }
}
