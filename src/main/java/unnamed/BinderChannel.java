/*
 * BaseBinderProxy subclass passing its binder, name and kind straight to the parent.
 */
package unnamed;

import android.os.IBinder;

public final class BinderChannel extends BaseBinderProxy {
   public BinderChannel(IBinder binder, String name, byte kind) {
      super(binder, name, kind);
   }
}
