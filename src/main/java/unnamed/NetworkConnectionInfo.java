/*
 * Value object pairing a network type with a mobile subtype, with equality, hashing and text built
 * from both fields.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo.MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo.NetworkType;

public final class NetworkConnectionInfo extends ConnectionInfoBase {
   public final NetworkType networkType;
   public final MobileSubtype mobileSubtype;

   public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
      super();
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ConnectionInfoBase) {
         ConnectionInfoBase info = (ConnectionInfoBase)other;
         if (this.networkType == null ? ((NetworkConnectionInfo)info).networkType == null : this.networkType.equals(((NetworkConnectionInfo)info).networkType)) {
            if (this.mobileSubtype == null ? ((NetworkConnectionInfo)info).mobileSubtype == null : this.mobileSubtype.equals(((NetworkConnectionInfo)info).mobileSubtype)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // The type's hash is XORed with 1000003 and multiplied by it before the subtype's hash is
      // XORed in; a null field counts as 0.
      int result = ((this.networkType == null ? 0 : this.networkType.hashCode()) ^ 1000003) * 1000003;
      int subtypeHash = this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode();
      return result ^ subtypeHash;
   }

   @Override
   public String toString() {
      // Null fields print as null through string concatenation.
      return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
   }
}
