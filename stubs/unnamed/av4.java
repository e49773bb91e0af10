package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// Continuation.resumeCancellableWith(result).
public final class av4 {
    private av4() {
    }

    public static void g(Continuation continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
