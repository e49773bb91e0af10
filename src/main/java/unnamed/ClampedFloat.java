/*
 * Keeps a raw float and returns it boxed and clamped to 0..1, so 1.5 gives 1.0.
 */
package unnamed;

public final class ClampedFloat implements AnimationJob {
   public final float value;

   public ClampedFloat(float value) {
      this.value = value;
   }

   @Override
   public final Object getClampedValue() {
      return RangeUtils.clamp(this.value, 0.0F, 1.0F);
   }
}
