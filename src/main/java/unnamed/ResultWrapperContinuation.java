/*
 * On resume, stores the result, sets labelBits' sign bit and calls ResultSource.produce again with
 * itself. The suspension marker passes through unchanged; any other value is wrapped in a
 * ResultBox.
 */
package unnamed;

public final class ResultWrapperContinuation extends Continuation2 {
   public Object result;
   public int labelBits;
   public final ResultSource owner;

   public ResultWrapperContinuation(ResultSource owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      Object value = this.owner.produce(null, this);
      if (value == CoroutineState.COROUTINE_SUSPENDED) {
         return value;
      }
      return new ResultBox(value);
   }
}
