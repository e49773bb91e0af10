package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// TypeIntrinsics.beforeCheckcastToFunctionOfArity; CollectionUtils.groupCounts (kotlin's eachCount):
// TypeIntrinsics.throwCce and asMutableMap.
public final class Preconditions {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throwIllegalArgument(message);
    }

    /** requirePrecondition's failure (RangeSolver). */
    public static void fail(String message) {
        throwIllegalArgument(message);
    }

    private Preconditions() {
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static void throwClassCast(Object value, String className) {
        TypeIntrinsics.throwCce(value, className);
    }

    public static java.util.Map readOnly(Object map) {
        return TypeIntrinsics.asMutableMap(map);
    }
}
