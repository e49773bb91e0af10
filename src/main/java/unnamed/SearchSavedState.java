/*
 * Parcelable saved state that adds one isIconified flag after the data the superclass writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchSavedState extends k {
    public static final Parcelable.Creator<SearchSavedState> CREATOR;
    public boolean isIconified;

    // Parcelling constructor for saved state restoration.
    public SearchSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Must read the same slot that writeToParcel fills after the superclass data; a stored
        // null would throw on unboxing.
        this.isIconified = ((Boolean) parcel.readValue(null)).booleanValue();
    }

    static {
        CREATOR = new SearchSavedStateCreator((byte) 1);
    }

    @Override
    public final String toString() {
        String text;
        text = "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + this.isIconified + "}";
        return text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        Boolean value = this.isIconified;
        parcel.writeValue(value);
    }

    /**
     * Built from a super state; isIconified stays false until set.
     */
    public SearchSavedState(Parcelable parcelable) {
        super(parcelable);
    }

}
