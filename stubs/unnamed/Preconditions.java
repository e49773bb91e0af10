package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// TypeIntrinsics.beforeCheckcastToFunctionOfArity.
public final class Preconditions {
    private Preconditions() {
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
