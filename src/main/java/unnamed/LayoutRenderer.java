/*
 * Composable callback that draws a loading ring from the values captured at construction, ignoring
 * its changed argument and passing fixed change flags instead.
 */
package unnamed;

import kotlin.Unit;

public final class LayoutRenderer implements TwoArgFunction {
   public final AnimationJob onAction;
   public final UiModifier modifier;
   public final long minWidth;
   public final long maxWidth;
   public final boolean singleLine;
   public final float alpha;
   public final Mapper transform;

   public LayoutRenderer(AnimationJob material, UiModifier surfaceColor, long minWidth, long maxWidth, int singleLine, float alpha, Mapper transform, int mask) {
      super();
      this.onAction = material;
      this.modifier = surfaceColor;
      this.minWidth = minWidth;
      this.maxWidth = maxWidth;
      // The int flag is kept as a boolean and turned back into 1 or 0 when it is passed on.
      this.singleLine = singleLine != 0;
      this.alpha = alpha;
      this.transform = transform;
   }

   @Override
   public Object apply2( Object p1, Object p2) {
      // The second argument must be an Integer; it is unboxed as the changed value.
      return this.invoke((Composer)p1, ((Integer)p2).intValue());
   }

   public final Unit invoke( Composer composer, int changed ) {
      int flags = Dimens.changedFlags(1);
      LoadingAnimations.loadingRing(this.onAction, this.modifier, this.minWidth, this.maxWidth, this.singleLine ? 1 : 0, this.alpha, this.transform, composer, flags);

      return Unit.INSTANCE;
   }
}
