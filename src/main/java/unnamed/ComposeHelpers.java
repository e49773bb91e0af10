package unnamed;

public abstract class ComposeHelpers {
   public static AppSettings compose$getLocalSettings(Composer composer) {
      return (AppSettings)composer.consume(LocalSettings.LOCAL);
   }

   public static AppTypography compose$getLocalTypography(Composer composer) {
      return (AppTypography)composer.consume(LocalTypography.LOCAL);
   }

   /**
    * Bits of i pick defaults: bit 4 forces centered alignment and bit 16 forces alpha 1.
    * contentScale and colorFilter always pass through unchanged.
    */
   public static Modifier paint(Modifier modifier, Painter painter, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int i) {
      if ((i & 4) != 0) {
         alignment = Alignments.CENTER;
      }

      if ((i & 16) != 0) {
         alpha = 1.0F;
      }

      return modifier.then(new PainterModifier(painter, alignment, contentScale, alpha, colorFilter));
   }
}
