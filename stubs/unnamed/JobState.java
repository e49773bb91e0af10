package unnamed;

import kotlinx.coroutines.JobSupportKt;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// JobSupport's COMPLETING_WAITING_CHILDREN marker and unboxState.
public final class JobState {
    private JobState() {
    }

    public static final Object COMPLETING_WAITING_CHILDREN = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    public static Object unbox(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
