package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class DelegatingObserver extends AbstractCoroutineAdapter implements CoroutineStackFrameAdapter {
    public final ContinuationAdapter upstream;

    public DelegatingObserver(ContinuationAdapter upstream, CoroutineContext context) {
        super(context, true);
        this.upstream = upstream;
    }

    @Override
    public final boolean V() {
        return true;
    }

    @Override
    public final CoroutineStackFrameAdapter d() {
        // Returns upstream only when it also implements CoroutineStackFrameAdapter; otherwise returns null.
        ContinuationAdapter upstream = this.upstream;
        if (upstream instanceof CoroutineStackFrameAdapter) {
            return (CoroutineStackFrameAdapter) upstream;
        }
        return null;
    }

    @Override
    public void f(Object obj) {
        // f and q both wrap obj with RecoverResultAdapter.recoverResult before passing it on, but they deliver it along
        // different paths.
        DispatchedContinuationKt.resumeCancellableWith(EffectsAdapter.j(upstream), RecoverResultAdapter.recoverResult(obj));
    }

    // Точка расширения для подклассов; здесь ничего не делает.
    public void reset() {
    }

    @Override
    public void q(Object obj) {
        upstream.j(RecoverResultAdapter.recoverResult(obj));
    }
}
