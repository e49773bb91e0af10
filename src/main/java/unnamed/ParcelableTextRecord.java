package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable record of four strings, two booleans and an int. It writes itself into an Android
 * Parcel as numbered fields between a header and its closing call. Reading back goes through the
 * IndexedCreator in CREATOR.
 */
public final class ParcelableTextRecord extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableTextRecord> CREATOR = new IndexedCreator((byte) 15);
    public final int number;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;

    public ParcelableTextRecord(String text1, String text2, String text3, boolean flagOne, int number, String text4, boolean flagTwo) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.number = number;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override // unnamed.ParcelableBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        boolean secondFlag = this.flagTwo;
        boolean firstFlag = this.flagOne;
        // The position returned here must be handed to finishHeader at the end, or the written
        // block is not closed.
        int start = ParcelWriter.writeHeader(parcel, 20293);
        // Field ids follow write order 1 to 7 rather than constructor order; text4 is written as
        // field 6.
        ParcelWriter.writeString(parcel, 1, this.text1);
        ParcelWriter.writeString(parcel, 2, this.text2);
        ParcelWriter.writeString(parcel, 3, this.text3);
        // Each int-sized field is preceded by a pair of its field id and a size of 4 bytes, then
        // the raw int. Booleans are written as 1 or 0.
        ParcelWriter.writeShortPair(parcel, 4, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        ParcelWriter.writeShortPair(parcel, 5, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 6, this.text4);
        ParcelWriter.writeShortPair(parcel, 7, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        ParcelWriter.finishHeader(parcel, start);
    }
}
