/*
 * Packs up to three captured values, an int of flags and a tag byte into one two-argument
 * function, so one class can stand in for many composable calls. apply2 switches on the tag, casts
 * the captured values to the types that branch needs, adds the call's first argument as the
 * ComposerHandle and returns UnitValue.INSTANCE; the second argument is not read. Most branches
 * pass ChangedFlags.update(flags | 1) as the last argument.
 */
package unnamed;

import java.util.List;

public final class ForwardingLambda implements TwoArgFunction {
   /**
    * Selects the apply2 branch; the named constructors fix it at 3, 4 or 7, and the general one
    * takes it from the caller.
    */
   public final byte arity;
   public final Object first;
   public final Object second;
   /**
    * Passed through ChangedFlags.update with bit 1 set in most branches; the tag-7 branch instead
    * forwards it as a plain argument.
    */
   public final int flags;
   public final Object third;

   public ForwardingLambda(KeyProvider first, Object second, int flags, Object third, int ignored) {
      this.arity = 7;
      this.first = first;
      this.second = second;
      this.flags = flags;
      this.third = third;
   }

   public ForwardingLambda(StateModel first, StateOptions second, ComposableLambdaHolder third, int flags) {
      this.arity = 3;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flags = flags;
   }

   /**
    * Example: arity 9 with a String, a List and a UiModifier makes apply2 call
    * LabelComposables.LabeledList with them.
    */
   public ForwardingLambda(Object first, Object second, Object third, int flags, byte arity) {
      this.arity = arity;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flags = flags;
   }

   public ForwardingLambda(ComposableLambdaHolder third, Object first, Object second, int flags) {
      this.arity = 4;
      this.third = third;
      this.first = first;
      this.second = second;
      this.flags = flags;
   }

   @Override
   public Object apply2(Object a, Object b) {
      switch(this.arity) {
      case 0:
         HostComposables.Host((HostState)this.first, (HostConfig)this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 1:
         DockScreensKt.DockItems((DockState)this.first, (DockConfig)this.second, (ContentFunction)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 2:
         ModifierComposables.ModifiedContent((UiModifier)this.first, (LayoutSpec)this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 3:
         StateComposables.StateContent((StateModel)this.first, (StateOptions)this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 4:
         ((ComposableLambdaHolder)this.third).invokeWith(this.first, this.second, (ComposerHandle)a, ChangedFlags.update(this.flags) | 1);
         return UnitValue.INSTANCE;
      case 5:
         ScopedComposables.ScopedContent((ScopeModel)this.first, (UiModifier)this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 6:
         ActionComposables.ActionContent((ActionModel)this.first, (ActionOptions)this.second, (NoArgFunction)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 7:
         // Tag 7 forwards flags as an ordinary argument and hands update a bare 1.
         KeyedComposables.KeyedContent((KeyProvider)this.first, this.second, this.flags, this.third, (ComposerHandle)a, ChangedFlags.update(1));
         return UnitValue.INSTANCE;
      case 8:
         ((SlotRenderer)this.first).render(this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 9:
         LabelComposables.LabeledList((String)this.first, (List)this.second, (UiModifier)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 10:
         ((ItemRenderer)this.first).render(this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      case 11:
         SlotComposables.SlotContent((UiModifier)this.first, (SlotSpec)this.second, (ComposableLambdaHolder)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      // Any tag outside 0 to 11 reaches this branch, which casts first to KeyedRenderer and second
      // to an Object array.
      default:
         ((KeyedRenderer)this.first).render((Object[])this.second, (ContentFunction)this.third, (ComposerHandle)a, ChangedFlags.update(this.flags | 1));
         return UnitValue.INSTANCE;
      }
   }
}
