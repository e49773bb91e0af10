/*
 * Change operation declared with counts 0, 1 and 1 whose apply takes object argument 0 as a
 * NoArgFunction and appends it to the tracker's sideEffects list.
 */
package unnamed;

public final class IntArgReader extends ChangeOperation {
   public static final IntArgReader DEFAULT_INSTANCE = new IntArgReader(0, 1, 1);

   @Override
   public final void apply(OperationArgs args, NodeApplier inserter, SlotEditor computer, EffectTracker in, OperationErrorContext errorHandler) {
      NoArgFunction onCommit = (NoArgFunction)args.getObject(0);
      ((EffectList)in.sideEffects).add(onCommit);
   }

   public IntArgReader(int intArgs, int objectArgs, int extra) {
      super(intArgs, objectArgs, extra);
   }
}
