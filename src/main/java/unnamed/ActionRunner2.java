/*
 * Job tied to a back-press dispatcher that, when executed, reports either a finished back press or
 * a cancelled one, chosen by the kind byte fixed in the constructor, and returns the shared unit
 * value.
 */
package unnamed;

public final class ActionRunner2 extends LambdaBase implements AnimationJob {
   public final byte kind;
   public final OnBackPressedDispatcher owner;

   public ActionRunner2(OnBackPressedDispatcher navigator, byte kind) {
      super(0);
      this.kind = kind;
      this.owner = navigator;
   }

   @Override
   public final Object execute() {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      OnBackPressedDispatcher owner = this.owner;
      // Kind 0 and every value other than 1 call onBackPressed. Only kind 1 cancels.
      switch(kind) {
      case 0:
         owner.onBackPressed();
         return unit;
      case 1:
         owner.onBackCancelled();
         return unit;
      default:
         owner.onBackPressed();
         return unit;
      }
   }
}
