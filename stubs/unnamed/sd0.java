package unnamed;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// kotlin's CoroutineContext.
public interface sd0 extends kotlin.coroutines.CoroutineContext {
}
