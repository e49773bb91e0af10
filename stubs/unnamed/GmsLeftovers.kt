package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.AutoCompleteTextView
import com.garveno.baic2.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.a
import com.google.android.gms.common.internal.zav

// Adapters and stand-ins for library copies that nothing in the app drives:
// they let the copies compile and hand on to the real libraries where a real class fits.

/**
 * Adapter: appcompat's real SearchView, with the parts that SearchViewDropdownAligner (a copy of
 * its dropdown listener) reads as fields. The real fields are private, so the adapter finds the
 * same views by their public ids and keeps the iconified-by-default flag as it is set.
 */
open class SearchView(context: Context) : androidx.appcompat.widget.SearchView(context) {
    @JvmField val mSearchSrcTextView: AutoCompleteTextView = requireViewById<AutoCompleteTextView>(R.id.search_src_text)
    @JvmField val mSearchPlate: View = requireViewById<View>(R.id.search_plate)
    @JvmField val mDropDownAnchor: View = requireViewById<View>(mSearchSrcTextView.dropDownAnchor)
    @JvmField var mIconifiedByDefault: Boolean = isIconfiedByDefault

    override fun setIconifiedByDefault(iconified: Boolean) {
        super.setIconifiedByDefault(iconified)
        mIconifiedByDefault = iconified
    }
}

/** Stand-in: a flag that SearchViewDropdownAligner reads and leaves unused (an R8 leftover); nothing tells its value. */
object FeatureFlags {
    @JvmField val FLAG: Boolean = false
}

/**
 * Adapter: play-services' ConnectionResult under the name that ClientCallback (a copy of a
 * BaseGmsClient callback) hands to the client's progress callbacks; NONE = RESULT_SUCCESS.
 */
open class CallbackEvent(@JvmField val real: ConnectionResult) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = real.writeToParcel(dest, flags)

    companion object {
        @JvmField val NONE = CallbackEvent(ConnectionResult.RESULT_SUCCESS)
    }
}

/** Stand-in: BaseGmsClient's callback base that ClientCallback extends, with the members it overrides; nothing runs it. */
abstract class ServiceCallback(client: a, statusCode: Int, resolution: Bundle?) {
    abstract fun handleCallback(connectionResult: CallbackEvent)
    abstract fun shouldRetry(): Boolean
}

/**
 * ParcelableEntry is a copy of play-services' sign-in response parcel (version, ConnectionResult,
 * ResolveAccountResponse): its two parcels are the real ones, read and written by their own code.
 */
class EntryValue(real: ConnectionResult) : CallbackEvent(real)

class EntryMeta(@JvmField val real: zav) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = real.writeToParcel(dest, flags)
}
