package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in: the R8-merged Parcelable.Creator of ML Kit's text parcels (the kind names the parcel:
 * 15 ParcelableTextRecord). It reads what the parcel's writeToParcel writes, field by field, with
 * play-services' SafeParcelReader.
 */
@SuppressWarnings("rawtypes")
public final class IndexedCreator implements Parcelable.Creator {
    private final byte kind;

    public IndexedCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        boolean flagOne = false;
        boolean flagTwo = false;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: text1 = SafeParcelReader.createString(parcel, header); break;
                case 2: text2 = SafeParcelReader.createString(parcel, header); break;
                case 3: text3 = SafeParcelReader.createString(parcel, header); break;
                case 4: flagOne = SafeParcelReader.readBoolean(parcel, header); break;
                case 5: number = SafeParcelReader.readInt(parcel, header); break;
                case 6: text4 = SafeParcelReader.createString(parcel, header); break;
                case 7: flagTwo = SafeParcelReader.readBoolean(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTextRecord(text1, text2, text3, flagOne, number, text4, flagTwo);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableTextRecord[size];
    }
}
