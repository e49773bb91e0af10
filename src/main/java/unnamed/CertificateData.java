/*
 * Binder stub that stands for a certificate of exactly 25 bytes, with subclasses supplying the
 * bytes. The bytes' hash is computed once in the constructor and serves as hashCode, as a quick
 * reject in equals, and as the reply to transaction 2. Transaction 1 replies with the bytes
 * wrapped in a parcelable.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends ComponentFactory implements IInterface {
   /**
    * Computed from the constructor's bytes. equals and hashCode rely on it matching
    * getCertificateBytes.
    */
   public final int bytesHash;

   public CertificateData(final byte[] bytes) {
      super("com.google.android.gms.common.internal.ICertData", (byte) 1);
      // Any length other than 25 is rejected at construction.
      if (bytes.length != 25) {
         ArgumentChecks.fail();
         throw null;
      } else {
         this.bytesHash = Arrays.hashCode(bytes);
      }
   }

   /**
    * ISO-8859-1 maps each char from 0 to 255 to one byte. Every Java platform must support it, so
    * the catch branch is not expected to run.
    */
   public static byte[] toIsoBytes(final String value) {
      try {
         byte[] bytes = value.getBytes("ISO-8859-1");
         return bytes;
      } catch (final UnsupportedEncodingException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public final boolean equals(final Object other) {
      if (other != null && other instanceof CertificateData) {
         CertificateData that = (CertificateData)other;

         boolean equal;
         try {
            // lets the checked RemoteException be caught
            if (false) {
               throw (RemoteException) null;
            }

            // Different hashes reject without fetching any bytes. Equal hashes still need the full
            // comparison below, because different arrays can share a hash.
            if (that.bytesHash != this.bytesHash) {
               return false;
            }

            // The other side's bytes are taken back out of a ByteArrayWrapper before the
            // comparison.
            byte[] otherBytes = (byte[]) ByteArrayWrapper.getWrappedValue(new ByteArrayWrapper(that.getCertificateBytes()));
            equal = Arrays.equals(this.getCertificateBytes(), otherBytes);
         } catch (final RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
         }

         return equal;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.bytesHash;
   }

   @Override
   public final boolean onTransact(final int code, final Parcel data, final Parcel reply) {
      // Codes other than 1 and 2 return false, which leaves the call unhandled.
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            reply.writeNoException();
            reply.writeInt(this.bytesHash);
            return true;
         }
      } else {
         byte[] bytes = this.getCertificateBytes();
         ByteArrayWrapper wrapper = new ByteArrayWrapper(bytes);
         reply.writeNoException();
         ParcelHelper.writeParcelable(reply, wrapper);
         return true;
      }
   }

   public abstract byte[] getCertificateBytes();
}
