/*
 * Continuation that records the resumed result and sets the sign bit of ownerInitialized, keeping
 * its low bits. It then re-enters owner.continueWith with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation2 {
   public Object result;
   public int ownerInitialized;
   public final SuspendOwner owner;

   public SuspendContinuation2(SuspendOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.ownerInitialized |= Integer.MIN_VALUE;
      return this.owner.continueWith(null, this);
   }
}
