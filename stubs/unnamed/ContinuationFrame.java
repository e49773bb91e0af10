package unnamed;

// Adapter: kotlin's ContinuationImpl under the name StringArgsContinuation (CoreMemoryUpdateTool's
// decompiled continuation) extends; its body is invokeSuspend.
public abstract class ContinuationFrame extends Continuation2 {
    protected ContinuationFrame(kotlin.coroutines.Continuation<?> completion) {
        super(completion);
    }
}
