/*
 * Binder-backed proxy that passes its handle, service id and byte straight to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BaseProxy
        implements ServiceInterface {
    public RemoteServiceProxy(IBinder
                                      serverHandle, String serviceId, byte debugLogger) {
        super(serverHandle, serviceId, debugLogger);
    }
}
