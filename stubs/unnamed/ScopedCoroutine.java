package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

// Adapter: kotlinx's ScopeCoroutine as SafeContinuation (DispatchedCoroutine) extends it:
// upstream = uCont, emit = afterCompletion, update = afterResume.
public abstract class ScopedCoroutine extends ScopeCoroutine<Object> {
    public final CoroutineEnvironment upstream;

    protected ScopedCoroutine(CoroutineEnvironment upstream, CoroutineContext context) {
        super(context, upstream);
        this.upstream = upstream;
    }

    public void emit(Object state) {
        super.afterCompletion(state);
    }

    public void update(Object state) {
        super.afterResume(state);
    }

    /**
     * Final here, so subclasses change completion by overriding emit, whose default runs
     * ScopeCoroutine's own afterCompletion.
     */
    @Override
    protected final void afterCompletion(Object state) {
        emit(state);
    }

    @Override
    protected final void afterResume(Object state) {
        update(state);
    }
}
