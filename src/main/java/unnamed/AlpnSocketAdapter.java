/*
 * Configures ALPN on an SSLSocket and reads back the agreed protocol through the platform TLS
 * API's SSLParameters and getApplicationProtocol calls. The static block decides once, at class
 * load, whether those calls should exist, and publishes the answer in supportsAlpn. The d and f
 * overrides do not check that flag themselves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import kotlin.collections.CollectionsKt;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketAdapter extends OkHttpPlatform {
    public static final boolean supportsAlpn;

    static {
        String property = System.getProperty("java.specification.version");
        Integer javaVersion = null;
        if (property != null) {
            javaVersion = hf3.q(property);
        }
        boolean supported;
        // When hf3.q yields a number, 9 or more means supported. The reflective probe below runs
        // only when no number was obtained.
        if (javaVersion != null) {
            supported = javaVersion.intValue() >= 9;
        } else {
            try {
                // Probing by reflection avoids linking against the method directly; a
                // NoSuchMethodException means the runtime lacks it.
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                supported = true;
            } catch (NoSuchMethodException unused) {
                supported = false;
            }
        }
        supportsAlpn = supported;
    }

    @Override
    public final void d(SSLSocket sslSocket, String str, List list) {
        SSLParameters sSLParameters = sslSocket.getSSLParameters();
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            // HTTP_1_0 is dropped from the offered list. The rest keep their order, which is the
            // preference order sent to the peer.
            if (((OkHttpProtocol) obj) != OkHttpProtocol.HTTP_1_0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            arrayList2.add(((OkHttpProtocol) arrayList.get(index)).e);
        }
        sSLParameters.setApplicationProtocols((String[]) arrayList2.toArray(new String[0]));
        // getSSLParameters hands back a snapshot, so the edited parameters take effect only once
        // they are written back here.
        sslSocket.setSSLParameters(sSLParameters);
    }

    @Override
    public final String f(SSLSocket sslSocket) {
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // Null and the empty string both mean no protocol was agreed, and both are reported as
            // null.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }
}
