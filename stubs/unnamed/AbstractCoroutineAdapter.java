package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// kotlinx's AbstractCoroutine, with its members under the names its subclasses override and call:
// V = isScopedCoroutine, f = afterCompletion, q = afterResume; makeCompleting and
// makeCompletingOnce hand on to JobSupport's internal members.
public abstract class AbstractCoroutineAdapter extends AbstractCoroutine<Object> {
    public AbstractCoroutineAdapter(CoroutineContext context, boolean active) {
        super(context, true, active);
    }

    public boolean V() {
        return false;
    }

    @Override
    protected final boolean isScopedCoroutine() {
        return V();
    }

    public void f(Object state) {
    }

    @Override
    protected final void afterCompletion(Object state) {
        f(state);
    }

    public void q(Object state) {
    }

    @Override
    protected final void afterResume(Object state) {
        q(state);
    }

    public final boolean makeCompleting(Object proposedUpdate) {
        return makeCompleting$kotlinx_coroutines_core(proposedUpdate);
    }

    public final Object makeCompletingOnce(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }

    public void afterUndispatchedCompletion() {
    }
}
