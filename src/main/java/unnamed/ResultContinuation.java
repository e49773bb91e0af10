/*
 * Resumption state for a suspending ChatRepository.load call. invokeSuspend saves the result, sets
 * the top bit of label, and calls load again with 0L and this object.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final ChatRepository owner;

   public ResultContinuation(ChatRepository owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(0L, this);
   }
}
