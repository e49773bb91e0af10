package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Adapter: kotlin's ContinuationImpl (the state machine of a compiled suspend function) under R8's
// name, with invokeSuspend as u, as SuspendContinuation and OwnerContinuation extend it.
public abstract class ContinuationImplAdapter extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    protected ContinuationImplAdapter(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    public abstract Object u(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return u(result);
    }
}
