package unnamed;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// kotlin's BaseContinuationImpl, the class of compiled suspend lambdas, as a marker.
public interface BaseContinuation {
}
