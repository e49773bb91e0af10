/*
 * Parcelable value that holds a text block's title, bounds, label, start point, spans and items.
 * writeToParcel writes each field under a numbered id, from 1 to 7, between a header and a closing
 * call.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableTextBlock extends ParcelableBase {

    public final String title;
    public final Rect bounds;

    public final List spans;

    public final String label;
    public final float startX;
    public final float startY;
    public final List items;

    /**
     * The parameter order differs from the field order: the two start coordinates come first.
     */
    public ParcelableTextBlock(float startX, float startY, Rect bounds, String title, String label, List spans, List items) {
        this.title = title;
        this.bounds = bounds;
        this.spans = spans;
        this.label = label;
        this.startX = startX;
        this.startY = startY;
        this.items = items;
    }

    public static final Parcelable.Creator<ParcelableTextBlock> CREATOR = new IndexedCreator((byte) 23);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishHeader needs the position returned here, so it must stay the last call, after
        // every field has been written.
        int headerPosition = AuroraUtils.writeHeader(dest, 20293);
        AuroraUtils.writeString(dest, 1, this.title);
        AuroraUtils.writeParcelable(dest, 2, this.bounds, flags);
        AuroraUtils.writeParcelableList(dest, 3, this.spans);
        AuroraUtils.writeString(dest, 4, this.label);
        // Each float gets a separate field header, and its 4 equals the byte width of the float
        // written right after it.
        AuroraUtils.writeShortPair(dest, 5, 4);
        dest.writeFloat(this.startX);
        AuroraUtils.writeShortPair(dest, 6, 4);
        dest.writeFloat(this.startY);
        AuroraUtils.writeParcelableList(dest, 7, this.items);
        AuroraUtils.finishHeader(dest, headerPosition);
    }

}
