/*
 * Holds the state of a suspended perform call on the captured SuspendEngine. invokeSuspend saves
 * the outcome, sets the sign bit of label and re-enters perform with this continuation and zero
 * float arguments.
 */
package unnamed;

public final class StepContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final SuspendEngine owner;
   public ScheduleState channel;
   public DecoderState token;
   public float activeUs;

   public StepContinuation(SuspendEngine capturedOwner, BaseContinuation completion) {
      super(completion);
      this.owner = capturedOwner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.perform(null, null, 0.0F, 0.0F, this);
   }
}
