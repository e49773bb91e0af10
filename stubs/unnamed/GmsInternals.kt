// Adapters and stand-ins (stubs/): play-services-basement's binder internals under the R8 names of the
// first commit's renamed copies (RemoteServiceProxy, BinderChannel, CertificateData, ...). The AIDL
// proxy base hands on to basement's own (internal.common.zza), the stub base to its Binder stub
// (internal.common.zzb); R8 merged several of each into one class with a kind byte, kept here.
// ObjectWrapper's constructor is private, so the wrapper here holds its value itself. The app never
// binds to Google Play services: nothing drives these.
@file:Suppress("unused")

package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.dynamic.IObjectWrapper

/** The AIDL proxy base: the remote binder and its interface descriptor. */
open class BaseProxy(binder: IBinder, descriptor: String, @JvmField val kind: Byte) :
    com.google.android.gms.internal.common.zza(binder, descriptor)

open class BaseBinderProxy(binder: IBinder, descriptor: String, kind: Byte) : BaseProxy(binder, descriptor, kind)

open class BinderProxyBase(binder: IBinder, descriptor: String, kind: Byte) : BaseProxy(binder, descriptor, kind)

/** A remote service's interface (IInterface). */
interface ServiceInterface : IInterface

/** A remote interface served by a local stub (IInterface). */
interface RemoteInterface : IInterface

/** The AIDL stub base: onTransact(code, data, reply) answers the calls; false for an unknown code. */
abstract class ComponentFactory(descriptor: String?, @JvmField val kind: Byte) :
    com.google.android.gms.internal.common.zzb(descriptor) {
    open fun onTransact(code: Int, data: Parcel, reply: Parcel): Boolean = false

    override fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean = onTransact(code, data, reply)
}

abstract class BinderBase(descriptor: String?, kind: Int) : ComponentFactory(descriptor, kind.toByte())

/** ObjectWrapper: a value handed across a binder. */
class ByteArrayWrapper(@JvmField val value: Any?) : IObjectWrapper.Stub() {
    companion object {
        @JvmStatic fun getWrappedValue(wrapper: IObjectWrapper): Any? = (wrapper as ByteArrayWrapper).value
    }
}

/** The AIDL parcel helpers: an interface is written as its binder. */
object ParcelHelper {
    @JvmStatic fun writeParcelable(parcel: Parcel, value: IInterface?) = parcel.writeStrongBinder(value?.asBinder())
}

/** Whether the remote text recognizer is bound, and who hears when that changes. */
object BinderRegistry {
    @JvmField var bound = false

    /** No listener registers in this build. */
    @JvmStatic fun notifyListeners(first: Any?, second: Any?) {}
}
