/*
 * Two-float callback that writes both values into the target's range, records the first one in the
 * decoder state and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class FloatRangeUpdater implements TwoArgFunction {
   public final byte kind;
   public final RangeHolder target;
   public final DecoderState state;

   public FloatRangeUpdater(RangeHolder target, DecoderState state, byte kind) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   @Override
   public final Object apply2(Object first, Object second) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      DecoderState state = this.state;
      RangeHolder target = this.target;
      float firstValue = (Float) first;
      float secondValue = (Float) second;
      // Both branches are identical, so kind does not change the effect: the first value goes to
      // range.first and state.value, the second to range.second.
      switch (kind) {
         case 0: {
            RangeState range = target.range;
            range.first.setFloat(firstValue);
            range.second.setFloat(secondValue);
            state.value = firstValue;
            return unit;
         }
         default: {
            RangeState range = target.range;
            range.first.setFloat(firstValue);
            range.second.setFloat(secondValue);
            state.value = firstValue;
            return unit;
         }
      }
   }
}
