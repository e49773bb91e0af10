package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation5 extends ContinuationFrame {
   public Object result;
   public int label;
   public final SuspendRunner owner;

   public SuspendContinuation5(SuspendRunner owner, ContinuationFrame completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= -2147483648;
      this.owner.run(null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
