/*
 * Hostname verifier singleton whose verify returns true for every certificate chain, hostname and
 * session it is given.
 */
package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
   public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();

   public final boolean verify(java.security.cert.X509Certificate[] certificates, String hostname, javax.net.ssl.SSLSession session) {
      return true;
   }
}
