package unnamed;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// a suspend block of two arguments, kotlin's Function2.
public interface BiAction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
