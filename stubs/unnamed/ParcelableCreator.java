package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in: the R8-merged Parcelable.Creator of play-services' safe parcels (the kind names the
 * parcel: 12 ActivityResult). It reads what the parcel's writeToParcel writes, field by field,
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

    @Override
    public Object[] newArray(int size) {
        return new ActivityResult[size];
    }
}
