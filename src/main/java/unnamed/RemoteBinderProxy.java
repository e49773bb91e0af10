/*
 * Passes binder, descriptor and kind straight to BinderProxyBase and adds nothing.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase {
   public RemoteBinderProxy(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }
}
