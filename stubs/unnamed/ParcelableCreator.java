package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

/**
 * Stand-in: the R8-merged Parcelable.Creator of play-services' safe parcels (the kind names the
 * parcel: 12 ActivityResult, 17 ParcelableEntry). It reads what the parcel's writeToParcel writes, field by field,
 * with play-services' SafeParcelReader.
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    private final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 17) {
            return createEntry(parcel);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int requestCode = 0;
        int resultCode = 0;
        Intent data = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: requestCode = SafeParcelReader.readInt(parcel, header); break;
                case 2: resultCode = SafeParcelReader.readInt(parcel, header); break;
                case 3: data = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityResult(requestCode, resultCode, data);
    }

    private static ParcelableEntry createEntry(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        ConnectionResult first = null;
        zav second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: count = SafeParcelReader.readInt(parcel, header); break;
                case 2: first = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR); break;
                case 3: second = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableEntry(count, first == null ? null : new EntryValue(first), second == null ? null : new EntryMeta(second));
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 17 ? new ParcelableEntry[size] : new ActivityResult[size];
    }
}
