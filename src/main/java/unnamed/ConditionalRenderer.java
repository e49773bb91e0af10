/*
 * Two-argument callback that renders DecoratedContent with eight captured values, or skips when
 * the composer's shouldRender check fails.
 */
package unnamed;

public final class ConditionalRenderer implements TwoArgFunction {
   public final UiModifier owner;
   public final ContentLayout layout;
   public final LogSource style;
   public final ContentTheme theme;
   public final ContentSpacing spacing;
   public final long duration;
   public final float scale;
   public final ComposableLambdaHolder palette;

   public ConditionalRenderer(UiModifier owner, ContentLayout layout, LogSource style, ContentTheme theme, ContentSpacing spacing, long duration, float scale, ComposableLambdaHolder palette) {
      this.owner = owner;
      this.layout = layout;
      this.style = style;
      this.theme = theme;
      this.spacing = spacing;
      this.duration = duration;
      this.scale = scale;
      this.palette = palette;
   }

   @Override
   public final Object apply2(Object first, Object second) {
      ComposeScope composer = (ComposeScope) first;
      int changed = ((Number) second).intValue();
      // Rendering depends on bit 0 of changed and on whether its low two bits differ from 2; e.g.
      // changed 2 passes (0, false) and changed 3 passes (1, true).
      if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
         UiModifier owner = this.owner;
         ContentLayout layout = this.layout;
         LogSource style = this.style;
         ContentTheme theme = this.theme;
         ContentSpacing spacing = this.spacing;
         long duration = this.duration;
         float scale = this.scale;
         ComposableLambdaHolder palette = this.palette;
         DecoratedContent.render(owner, layout, style, theme, spacing, duration, scale, palette, composer, 384);
      } else {
         // With no render, the composer is told to skip to the end instead.
         composer.skipToEnd();
      }

      return Unit.a;
   }
}
