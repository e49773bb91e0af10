package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

// Adapter (coroutine internals that EntityInsertAdapter.runSuspend and DelegatingObserver use):
// kotlin's CoroutineStackFrame; d = callerFrame.
public interface CoroutineStackFrameAdapter extends CoroutineStackFrame {
    CoroutineStackFrameAdapter d();

    @Override
    default CoroutineStackFrame getCallerFrame() {
        return d();
    }

    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
