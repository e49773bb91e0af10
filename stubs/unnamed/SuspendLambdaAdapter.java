package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Adapter: SuspendLambdaAdapter is kotlin's SuspendLambda, the base of compiled suspend lambdas, under R8's names:
// r = create(completion, value), u = invokeSuspend(result). A continuation that kotlin hands in is
// wrapped in ContinuationAdapter (Continuation.of) at that boundary.
public abstract class SuspendLambdaAdapter extends SuspendLambda implements ContinuationAdapter {
    protected SuspendLambdaAdapter(int arity, ContinuationAdapter completion) {
        super(arity, completion);
    }

    /** create; a lambda of more than one value is made by its own invoke, and has none. */
    public ContinuationAdapter r(ContinuationAdapter completion, Object value) {
        throw new UnsupportedOperationException("create of a lambda of arity " + getArity());
    }

    public abstract Object u(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return u(result);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) r(unnamed.Continuation.of(completion), value);
    }
}
