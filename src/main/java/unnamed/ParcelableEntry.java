/*
 * Parcelable value holding a count and two parcelable parts, serialized as three numbered fields
 * inside a header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEntry extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelableCreator((byte) 17);
    public final int count;
    public final EntryValue first;
    public final EntryMeta second;

    public ParcelableEntry(int count, EntryValue first, EntryMeta second) {
        this.count = count;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields 1 to 3 are written between writeHeader and finishHeader, and finishHeader
        // receives the position that writeHeader returned.
        int header = AuroraUtils.writeHeader(parcel, 20293);
        AuroraUtils.writeShortPair(parcel, 1, 4);
        parcel.writeInt(count);
        // first and second are written as fields 2 and 3, passing the caller's flags through.
        AuroraUtils.writeParcelable(parcel, 2, first, flags);
        AuroraUtils.writeParcelable(parcel, 3, second, flags);
        AuroraUtils.finishHeader(parcel, header);
    }
}
