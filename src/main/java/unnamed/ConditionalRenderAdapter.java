/*
 * Two-argument callback that renders ConditionalContent with the stored owner, state, mapper and
 * flag byte each time it receives a composer.
 */
package unnamed;

public final class ConditionalRenderAdapter implements TwoArgFunction {
   public final UiModifier owner;
   public final ContentState state;
   public final Mapper context;
   public final byte flags;

   public ConditionalRenderAdapter(UiModifier owner, ContentState state, Mapper context, int changed, int flags) {
      this.owner = owner;
      this.state = state;
      this.context = context;
      this.flags = (byte) flags;
   }

   @Override
   public final Object apply2(Object first, Object second) {
      ComposeScope composer = (ComposeScope) first;
      ((Integer) second).getClass();
      int updatedFlags = Dimens.changedFlags(1);
      ConditionalContent.render(this.owner, this.state, this.context, composer, updatedFlags, this.flags);
      return Unit.a;
   }
}
