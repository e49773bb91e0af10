package unnamed;

import java.util.concurrent.CancellationException;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// kotlinx's TimeoutCancellationException (final there) with the coroutine that timed out.
public final class CoroutineTimeoutException extends CancellationException {
    public final transient Object coroutine;

    public CoroutineTimeoutException(String message, Object coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
