/*
 * Reads the settings and typography composition locals through a Composer. It also wraps the
 * Compose paint modifier, filling in default alignment and alpha according to bits of a mask.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.PainterModifierKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

public abstract class ComposeHelpers {
   public static AppSettings compose$getLocalSettings(Composer composer) {
      return (AppSettings)composer.consume(LocalSettings.LOCAL);
   }

   public static AppTypography compose$getLocalTypography(Composer composer) {
      return (AppTypography)composer.consume(LocalTypography.LOCAL);
   }

   public static Modifier paint(Modifier modifier, Painter painter, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int i) {
      // Bit 4 replaces alignment with Alignments.CENTER and bit 16 replaces alpha with 1. Mask 20
      // overrides both, while mask 0 keeps the caller's values.
      if ((i & 4) != 0) {
         alignment = Alignments.CENTER;
      }

      if ((i & 16) != 0) {
         alpha = 1.0F;
      }

      // The literal true goes to the library's sizeToIntrinsics parameter, so callers cannot turn
      // intrinsic sizing off through this helper.
      return PainterModifierKt.paint(modifier, painter, true, alignment, contentScale, alpha, colorFilter);
   }
}
