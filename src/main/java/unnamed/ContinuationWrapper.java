/*
 * Holds suspension state for JobRunner.run. On resume it stores the input and sets stateBits' sign
 * bit. It then calls run again with itself so run can pick up its saved fields.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation2 {
   public Object lastValue;
   public Object pendingValue;
   public JobSupervisor job;
   public long offset;
   public Object input;
   public int stateBits;
   public final JobRunner owner;

   public ContinuationWrapper(JobRunner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.run(null, 0L, null, this);
   }
}
