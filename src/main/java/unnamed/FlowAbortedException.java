/*
 * Cancellation thrown to stop a flow early; it carries the CompletionContinuation that asked for
 * the stop.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortedException extends CancellationException {
    public final transient Object source;

    public FlowAbortedException(CompletionContinuation source) {
        super("Flow was aborted, no more elements needed");
        this.source = source;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Leaves the stack trace empty, so creating this exception skips walking the stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
