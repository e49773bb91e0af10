package unnamed;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// a suspend block of two arguments, kotlin's Function2.
public interface BiAction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    default Object invoke(Object first, Object second) {
        return apply(first, second);
    }

    /** The body under the name a decompiled lambda gives it (SuspendBlock). */
    default Object apply(Object first, Object second) {
        throw new AbstractMethodError("BiAction.invoke");
    }
}
