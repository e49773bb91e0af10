/*
 * Suspend-lambda body that turns four inputs into a ConversationTurn without suspending. invoke
 * copies the streaming flag, message list, tool call and conversation state into a fresh instance
 * tied to the completion and runs u at once; u unpacks the state's three parts and builds the
 * turn.
 */
package unnamed;

import com.garveno.baic2.core.model.CoreMemory;
import com.garveno.baic2.core.model.MessageSnapshot;
import com.garveno.baic2.core.model.Plan;
import com.garveno.baic2.core.model.ToolCall;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ConversationTurnContinuation extends SuspendLambdaAdapter
   implements QuintFunction {
   public boolean useStreaming;
   public List messages;
   public ToolCall toolCall;
   public ConversationState state;

    @Override
    public final Object invoke(Object var1, Object var2, Object var3, Object var4, Object var5) {
        boolean useStreaming = (Boolean) var1;
        List messages = (List) var2;
        ToolCall toolCall = (ToolCall) var3;
        ConversationState state = (ConversationState) var4;
        ContinuationAdapter completion = (ContinuationAdapter) var5;
        ConversationTurnContinuation continuation = new ConversationTurnContinuation(5, completion);
        continuation.useStreaming = useStreaming;
        continuation.messages   = messages;
        continuation.toolCall   = toolCall;
        continuation.state      = state;
        return continuation.u(sx3.a);
    }

   @Override
   public final Object u(Object result) {
      boolean useStreaming = this.useStreaming;
      List messages = this.messages;
      ToolCall toolCall = this.toolCall;
      ConversationState state = this.state;
      ResultChecker.check(result);
      // The state's first, second and third parts are cast to Plan, a list of snapshots and
      // CoreMemory, and another type fails with ClassCastException; only the first snapshot is
      // kept, and an empty list gives null.
      Plan plan = (Plan)state.first;
      List snapshots = (List)state.second;
      CoreMemory memory = (CoreMemory)state.third;
      return new ConversationTurn(useStreaming, messages, toolCall, plan, (MessageSnapshot)CollectionsKt.firstOrNull(snapshots), memory);
   }

   public ConversationTurnContinuation(int arity, ContinuationAdapter completion) {
      super(arity, completion);
   }
}
