/*
 * Continuation that resumes SuspendingSource.load, storing the result and setting label's sign bit
 * before calling load again with itself.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingTransformContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final SuspendingSource source;

   public SuspendingTransformContinuation(SuspendingSource source, Continuation2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.source.load(null, this);
      // A suspension marker is returned unchanged, while any finished outcome is wrapped in a
      // ResultBox.
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ResultBox(outcome);
   }
}
