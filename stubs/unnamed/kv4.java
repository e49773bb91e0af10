package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// Continuation.intercepted().
public final class kv4 {
    private kv4() {
    }

    public static Continuation j(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
