package unnamed

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import com.garveno.baic2.R

// Adapters and stand-ins for library copies that nothing in the app drives (issues #19/#20):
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
