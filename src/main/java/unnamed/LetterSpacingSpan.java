/*
 * Text span that applies one fixed letter spacing to both the measuring and drawing paints.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
   public final float letterSpacing;

   public LetterSpacingSpan(float letterSpacing) {
      super();
      this.letterSpacing = letterSpacing;
   }

   @Override
   public void updateDrawState(TextPaint ds) {
      ds.setLetterSpacing(this.letterSpacing);
   }

   /**
    * Setting it here too keeps measured width in step with what is drawn.
    */
   @Override
   public void updateMeasureState(TextPaint p) {
      p.setLetterSpacing(this.letterSpacing);
   }
}
