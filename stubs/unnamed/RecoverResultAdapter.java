package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// recoverResult: a job's final state as the Result a continuation is resumed with.
public final class RecoverResultAdapter {
    private RecoverResultAdapter() {
    }

    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }
}
