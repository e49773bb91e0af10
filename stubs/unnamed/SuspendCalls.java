package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// startCoroutineUninterceptedOrReturn(receiver, completion), as kotlin inlines it on the JVM.
public final class SuspendCalls {
    private SuspendCalls() {
    }

    @SuppressWarnings("unchecked")
    public static Object startUnintercepted(Object block, Object receiver, Continuation completion) {
        return ((Function2<Object, Object, Object>) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, completion);
    }
}
