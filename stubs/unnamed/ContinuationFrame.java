package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Adapter: kotlin's ContinuationImpl (the state machine of a compiled suspend function) under the
// name that the decompiled continuations SuspendContinuation5 and SuspendingContinuation extend.
public abstract class ContinuationFrame extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    protected ContinuationFrame(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
