/*
 * Continuation that resumes ChatRepository.findConversationIds: it stores the resumed result, sets
 * the sign bit of label, and calls the method again with a null first argument and itself.
 */
package unnamed;

public final class SuspendingMethodContinuation extends Continuation2 {
   public Object result;
   public final ChatRepository owner;
   public int label;

   public SuspendingMethodContinuation(ChatRepository owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.findConversationIds(null, this);
   }
}
