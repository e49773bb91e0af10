/*
 * Resumption state for ConfigLoader.loadConfig. invokeSuspend saves the result, sets the top bit
 * of label and reruns loadConfig with itself.
 */
package unnamed;

public final class ResultWrapperContinuation2 extends ContinuationBase {
   public Object result;
   public int label;
   public final ConfigLoader delegate;

   public ResultWrapperContinuation2(ConfigLoader delegate, ContinuationBase completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = this.delegate.loadConfig(this);
      // The suspension marker passes through unchanged; any other outcome is wrapped in a
      // ResultBox.
      return result == SuspendMarker.COROUTINE_SUSPENDED ? result : new ResultBox(result);
   }
}
