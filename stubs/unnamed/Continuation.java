package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Adapter: kotlin's Continuation under the bare name that the decompiled suspend lambdas
 * (SuspendBlock, ActionCoroutine) give it, and so a ContinuationAdapter too (the merged lambdas cast their
 * continuation to ContinuationAdapter); of() sees a kotlin continuation as this type, handing every call on to it.
 */
public interface Continuation extends ContinuationAdapter {
    @SuppressWarnings("unchecked")
    static Continuation of(kotlin.coroutines.Continuation<?> continuation) {
        if (continuation == null || continuation instanceof Continuation) {
            return (Continuation) continuation;
        }
        kotlin.coroutines.Continuation<Object> real = (kotlin.coroutines.Continuation<Object>) continuation;
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
