package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Adapter: kotlin's ContinuationImpl (the state machine of a compiled suspend function) under the
// name the first commit's decompiled continuations extend; each keeps its own result and label.
public abstract class Continuation2 extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    protected Continuation2(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    /** The body of a continuation compiled under the name resume (ResumableCall). */
    @Override
    protected Object invokeSuspend(Object result) {
        return resume(result);
    }

    public Object resume(Object result) {
        throw new AbstractMethodError("Continuation2.invokeSuspend");
    }
}
