/*
 * Carries an activity's request code, result code and returned Intent, and writes them to a Parcel
 * as three numbered fields inside a header.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult extends ParcelableBase {
   public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreator((byte)12);
   public final int requestCode;
   public final int resultCode;
   public final Intent data;

   public ActivityResult(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must be handed to finishHeader after the last field, so every
      // field write has to sit between these two calls.
      int header = AuroraUtils.writeHeader(parcel, 20293);
      // Each int field is preceded by its field number and 4, the byte size of the int that
      // follows.
      AuroraUtils.writeShortPair(parcel, 1, 4);
      parcel.writeInt(this.requestCode);
      AuroraUtils.writeShortPair(parcel, 2, 4);
      parcel.writeInt(this.resultCode);
      AuroraUtils.writeParcelable(parcel, 3, this.data, flags);
      AuroraUtils.finishHeader(parcel, header);
   }
}
