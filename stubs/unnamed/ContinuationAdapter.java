package unnamed;

import kotlin.coroutines.Continuation;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// kotlin's Continuation; j = resumeWith (the result as kotlin passes it to Java).
public interface ContinuationAdapter extends Continuation<Object> {
    default void j(Object result) {
        resumeWith(result);
    }
}
