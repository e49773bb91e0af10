package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;

import java.util.List;

/**
 * Stand-in: the R8-merged Parcelable.Creator of ML Kit's text parcels (the kind names the parcel:
 * 15 ParcelableTextRecord, 23 ParcelableTextBlock). It reads what the parcel's writeToParcel writes,
 * field by field, with play-services' SafeParcelReader. ParcelableTextBlock is a copy of ML Kit's
 * text-block parcel: its lists hold Points (field 3) and ML Kit's own element parcels (field 7, the
 * real zzvj), read with their real creators.
 */
@SuppressWarnings("rawtypes")
public final class IndexedCreator implements Parcelable.Creator {
    private final byte kind;

    public IndexedCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 23) {
            return createTextBlock(parcel);
        }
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

    private static ParcelableTextBlock createTextBlock(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        Rect bounds = null;
        List spans = null;
        String label = null;
        float startX = 0.0F;
        float startY = 0.0F;
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: title = SafeParcelReader.createString(parcel, header); break;
                case 2: bounds = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR); break;
                case 3: spans = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR); break;
                case 4: label = SafeParcelReader.createString(parcel, header); break;
                case 5: startX = SafeParcelReader.readFloat(parcel, header); break;
                case 6: startY = SafeParcelReader.readFloat(parcel, header); break;
                case 7: items = SafeParcelReader.createTypedList(parcel, header, zzvj.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTextBlock(startX, startY, bounds, title, label, spans, items);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 23 ? new ParcelableTextBlock[size] : new ParcelableTextRecord[size];
    }
}
