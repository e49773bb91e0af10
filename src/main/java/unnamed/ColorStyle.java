/*
 * Wraps one packed color long as a text foreground style with no shader. The constructor rejects
 * 16L, equality goes through ColorOps.valueEquals, and hashing uses Long.hashCode.
 */
package unnamed;

public final class ColorStyle implements ForegroundStyle {
   public final long value;

   public ColorStyle(long value) {
      this.value = value;
      // 16L is the unspecified color value
      if (value == 16L) {
         ArgumentChecks.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
      }
   }

   @Override
   public final float getFloatValue() {
      // The float value is derived from the packed color by ColorValues.floatValueOf.
      return ColorValues.floatValueOf(this.value);
   }

   @Override
   public final long getRawColor() {
      return this.value;
   }

   @Override
   public final ShaderSource getShader() {
      // A plain color needs no shader, so this is always null.
      return null;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ColorStyle)) {
         return false;
      } else {
         return ColorOps.valueEquals(this.value, ((ColorStyle)other).value);
      }
   }

   public final int hashCode() {
      return Long.hashCode(this.value);
   }

   public final String toString() {
      return "ColorStyle(value=" + ColorValues.toDisplayString(this.value) + ")";
   }
}
