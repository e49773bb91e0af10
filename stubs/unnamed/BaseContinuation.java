package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend, DelegatingObserver and the
// decompiled continuations StepContinuation and FlowContinuation use): kotlin's BaseContinuationImpl,
// the class of compiled suspend functions and lambdas; a continuation keeps its own result and label.
public abstract class BaseContinuation extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    protected BaseContinuation(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
