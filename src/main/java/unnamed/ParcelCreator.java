/*
 * Parcelable creator shared by two types: kind 0 produces ParcelValueList and any other kind
 * produces SearchSavedState. Both createFromParcel forms and newArray branch on the same byte, so
 * a given creator always yields matching objects and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
   public final byte kind;

   public ParcelCreator(byte kind) {
      this.kind = kind;
   }

   public static ParcelValueList readFromParcel(Parcel parcel, ClassLoader loader) {
      // A null loader falls back to this class's loader, which is what the one-argument
      // createFromParcel path relies on.
      if (loader == null) {
         loader = ParcelCreator.class.getClassLoader();
      }

      int count = parcel.readInt();
      // A count of zero gives an empty list without using the builder; otherwise exactly count
      // values are read in order, e.g. 2 reads two values.
      if (count == 0) {
         return new ParcelValueList();
      } else {
         ValueListBuilder builder = ValueLists.FACTORY.newBuilder();

         for (int index = 0; index < count; index++) {
            builder.add(parcel.readValue(loader));
         }

         return new ParcelValueList(builder.build());
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0:
            return readFromParcel(parcel, null);
         default:
            return new SearchSavedState(parcel, null);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new ParcelValueList[size];
         default:
            return new SearchSavedState[size];
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch (this.kind) {
         case 0:
            return readFromParcel(parcel, loader);
         default:
            return new SearchSavedState(parcel, loader);
      }
   }
}
