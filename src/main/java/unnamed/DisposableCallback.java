/*
 * Ties a coroutine scope to lifecycle callbacks: deactivation and reset cancel the scope, and
 * activation does nothing.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class DisposableCallback implements LifecycleCallbacks {
    public final CoroutineScope scope;

    public DisposableCallback(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public final void onActivate() {
    }

    @Override
    public final void onDeactivate() {
        CoroutineScope scope = this.scope;
        // A scope implementing Cancellable cancels itself; any other scope is cancelled through
        // Coroutines.cancelScope with a CancelHandler. Reset takes the same path.
        if (scope instanceof Cancellable) {
            ((Cancellable) scope).cancel();
            return;
        }
        Coroutines.cancelScope(scope, new CancelHandler((byte) 1));
    }

    @Override
    public final void onReset() {
        CoroutineScope scope = this.scope;
        if (scope instanceof Cancellable) {
            ((Cancellable) scope).cancel();
            return;
        }
        Coroutines.cancelScope(scope, new CancelHandler((byte) 1));
    }
}
