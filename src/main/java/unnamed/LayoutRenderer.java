package unnamed;

public final class LayoutRenderer implements TwoArgFunction {
   public final AnimationJob onAction;
   public final Modifier modifier;
   public final long minWidth;
   public final long maxWidth;
   public final boolean singleLine;
   public final float alpha;
   public final EventSink transform;

   public LayoutRenderer(AnimationJob material, Modifier surfaceColor, long minWidth, long maxWidth, int singleLine, float alpha, EventSink transform, int mask) {
      super();
      this.onAction = material;
      this.modifier = surfaceColor;
      this.minWidth = minWidth;
      this.maxWidth = maxWidth;
      this.singleLine = singleLine != 0;
      this.alpha = alpha;
      this.transform = transform;
   }

   @Override
   public Object invoke( Object p1, Object p2) {
      return this.invoke((Composer)p1, ((Integer)p2).intValue());
   }

   public final Unit invoke( Composer composer, int changed ) {
      int flags = Dimens.changedFlags(1);
      LoadingAnimations.loadingRing(this.onAction, this.modifier, this.minWidth, this.maxWidth, this.singleLine ? 1 : 0, this.alpha, this.transform, composer, flags);

      return Unit.INSTANCE;
   }
}
