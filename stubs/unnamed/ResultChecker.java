package unnamed;

// Adapter: kotlin's Result.throwOnFailure (ResultKt), as the first commit's decompiled suspend
// bodies check the result they are resumed with.
public final class ResultChecker {
    private ResultChecker() {
    }

    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
