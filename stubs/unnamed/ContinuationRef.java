package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

// Adapter: a kotlin Continuation seen as eb0 (the merged lambdas cast their continuation to eb0);
// every call hands on to the real continuation.
public final class ContinuationRef implements eb0 {
    private final Continuation<Object> real;

    private ContinuationRef(Continuation<Object> real) {
        this.real = real;
    }

    @SuppressWarnings("unchecked")
    public static eb0 of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof eb0) {
            return (eb0) continuation;
        }
        return new ContinuationRef((Continuation<Object>) continuation);
    }

    @Override
    public CoroutineContext getContext() {
        return real.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        real.resumeWith(result);
    }
}
