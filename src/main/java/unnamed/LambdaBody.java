/*
 * Captures every argument of a ContentRenderer.render call, together with its changed and flags
 * masks, so the call can be replayed later as a two-argument function that receives a Composer. On
 * each apply2 the stored values are passed with the new composer, after 1 is ORed into the changed
 * mask and both masks go through Dimens.toDimension.
 */
package unnamed;

public final class LambdaBody implements TwoArgFunction {
   public final AnimationJob navHostController;
   public final ComposableLambdaHolder content;
   public final Modifier modifier;
   public final TwoArgFunction leadingIcon;
   public final TwoArgFunction trailingIcon;
   public final TwoArgFunction supportingText;
   public final Shape shape;
   public final long containerColor;
   public final long contentColor;
   public final long tonalElevation;
   public final long shadowElevation;
   public final Border border;
   /**
    * The changed mask from the original call, reused on every replay instead of the mask passed to
    * apply2.
    */
   public final int changed;
   /**
    * The second mask of the original call, converted through Dimens.toDimension and passed as
    * render's last argument.
    */
   public final int flags;

   public LambdaBody(AnimationJob navHostController, ComposableLambdaHolder content, Modifier modifier, TwoArgFunction leadingIcon, TwoArgFunction trailingIcon, TwoArgFunction supportingText, Shape shape, long containerColor, long contentColor, long tonalElevation, long shadowElevation, Border border, int changed, int flags) {
      this.navHostController = navHostController;
      this.content = content;
      this.modifier = modifier;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.supportingText = supportingText;
      this.shape = shape;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.tonalElevation = tonalElevation;
      this.shadowElevation = shadowElevation;
      this.border = border;
      this.changed = changed;
      this.flags = flags;
   }

   public final Object apply2(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Integer)second).intValue();
      int changed = this.changed;
      // Forcing bit 0 means a replay always carries that bit even if the original call had it
      // clear; for example, changed 6 becomes 7 before conversion.
      int changedFlags = Dimens.toDimension(changed | 1);
      int flags = this.flags;
      int defaultFlags = Dimens.toDimension(flags);
      ContentRenderer.render(this.navHostController, this.content, this.modifier, this.leadingIcon, this.trailingIcon, this.supportingText, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.shadowElevation, this.border, composer, changedFlags, defaultFlags);
      return Unit.INSTANCE;
   }
}
