/*
 * When the binder dies, marks the registry unbound and notifies its listeners with null arguments.
 */
package unnamed;

import android.os.IBinder;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    @Override
    public final void binderDied() {
        BinderRegistry.bound = false;
        BinderRegistry.notifyListeners(null, null);
    }
}
