/*
 * Provides a content color and a text style, merged onto the style already in scope, to a content
 * block, and skips that work when the composer reports no input changed. It runs inside a restart
 * group; when a restart scope comes back, a ContentLayoutRestart is stored so the same call can be
 * replayed with the same arguments.
 */
package unnamed;

public abstract class ContentLayout {
   public static final int NoFlags = 0;

   public static final void Layout(long color, TypographyStyle style, BiAction content, ComposeScope composer, int changed) {
      composer.startRestartGroup(-684938728);
      // Each parameter gets a changed/same bit pair: color 4 or 2, style 32 or 16, content 256 or
      // 128. Bits already present in changed are kept.
      int dirty = (composer.changed(color) ? 4 : 2) | changed | (composer.changed(style) ? 32 : 16);
      // Content is probed only when the caller has left its bits (0x180) empty.
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(content) ? 256 : 128;
      }

      // The second argument is false only when dirty & 0x93 equals 146. That means 2, 16 and 128
      // all report unchanged and bit 1 is clear, and only then may the group be skipped.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         LocalBinding[] bindings = new LocalBinding[2];
         CompositionKey styleKey = TextStyleLocal.LOCAL;
         TypographyStyle merged = ((TypographyStyle)composer.consume(styleKey)).merge(style);
         bindings[0] = ContentColorLocal.LOCAL.provides(new ColorValues(color));
         bindings[1] = styleKey.provides(merged);
         // Shifting right by 3 moves the content bits (0x380) into 0x70. For example, 256 becomes
         // 32, which gives 40 once the 8 flag is added.
         LocalProvider.provide(bindings, content, composer, dirty >> 3 & 0x70 | 8);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new ContentLayoutRestart(color, style, content, changed, (byte)0);
      }
   }
}
