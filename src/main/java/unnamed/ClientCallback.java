/*
 * Forwards callback results to the held client: handleCallback passes the received event on, while
 * shouldRetry passes CallbackEvent.NONE and always answers true.
 */
package unnamed;

public final class ClientCallback extends ServiceCallback {
    public final com.google.android.gms.common.internal.a client;

    public ClientCallback(com.google.android.gms.common.internal.a client, int i) {
        super(client, i, null);
        this.client = client;
    }

    @Override // unnamed.ServiceCallback
    public final void handleCallback(CallbackEvent connectionResult) {
        this.client.i.b(connectionResult);
        System.currentTimeMillis();
    }

    @Override // unnamed.ServiceCallback
    public final boolean shouldRetry() {
        this.client.i.b(CallbackEvent.NONE);
        return true;
    }
}
