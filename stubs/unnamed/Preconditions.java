package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// TypeIntrinsics.beforeCheckcastToFunctionOfArity.
public final class Preconditions {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throwIllegalArgument(message);
    }

    private Preconditions() {
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
