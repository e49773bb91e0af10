/*
 * Coroutine failure callback keyed by ErrorKey.KEY. onFailure first passes the throwable to
 * CoroutineExceptions.handle together with a task holding the context and the registry. It then
 * forwards the throwable to whatever callback the registry holds under the same key, and rethrows
 * it when none is registered.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends ContextElementBase implements FailureCallback {
    public final ExceptionContext context;
    public final HandlerRegistry handler;

    public CoroutineErrorHandler(ExceptionContext failure, HandlerRegistry handler) {
        super(ErrorKey.KEY);
        this.context = failure;
        this.handler = handler;
    }

    @Override
    public final void onFailure(CoroutineContext coroutineContext, Throwable th) throws Throwable {
        CoroutineExceptions.handle(th, new DispatchTask3(this.context, this.handler, (byte) 17));
        HandlerRegistry handlerRegistry = this.handler;
        FailureCallback failureCallback = (FailureCallback) handlerRegistry.handlers.get(ErrorKey.KEY);
        if (failureCallback == null) {
            throw th;
        }
        failureCallback.onFailure(coroutineContext, th);
    }
}
