/*
 * Binder base class for a service interface. It registers itself under the given descriptor and
 * routes incoming transactions to onTransactInternal, which subclasses implement.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends Binder implements IInterface {
   public RemoteServiceStub(String descriptor) {
      this.attachInterface((IInterface)this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return (IBinder)this;
   }

   public abstract boolean onTransactInternal(int code, Parcel data, Parcel reply) throws RemoteException;

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // codes above the user range are system transactions handled by Binder itself
      if (code > 16777215) {
         // If Binder does not handle a system code, the call still falls through to
         // onTransactInternal.
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // Application codes must carry this stub's interface token, which enforceInterface checks
         // before the subclass reads the data.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.onTransactInternal(code, data, reply);
   }
}
