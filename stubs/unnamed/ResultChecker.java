package unnamed;

/** Adapter: kotlin's throwOnFailure, as a decompiled suspend lambda checks the value it is resumed with. */
public final class ResultChecker {
    private ResultChecker() {
    }

    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** kotlin's Result.failure as its unboxed value (what a suspend lambda is resumed with). */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
