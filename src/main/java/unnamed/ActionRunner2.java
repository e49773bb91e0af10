package unnamed;

public final class ActionRunner2 extends ActionBase implements AnimationJob {
   public final byte kind;
   public final BackNavigator owner;

   public ActionRunner2(BackNavigator navigator, byte kind) {
      this.kind = kind;
      this.owner = navigator;
      super(0);
   }

   @Override
   public final Object execute() {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      BackNavigator owner = this.owner;
      // Kind 0 and every value other than 1 call handleBack. Only kind 1 cancels.
      switch(kind) {
      case 0:
         owner.handleBack();
         return unit;
      case 1:
         owner.cancelBack();
         return unit;
      default:
         owner.handleBack();
         return unit;
      }
   }
}
