package unnamed;

import android.os.Parcel;

/** Adapter: play-services' SafeParcelWriter helpers under this name, which AuroraUtils holds. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static int writeHeader(Parcel parcel, int id) {
        return AuroraUtils.writeHeader(parcel, id);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        AuroraUtils.writeString(parcel, id, value);
    }

    public static void writeShortPair(Parcel parcel, int id, int size) {
        AuroraUtils.writeShortPair(parcel, id, size);
    }

    public static void finishHeader(Parcel parcel, int start) {
        AuroraUtils.finishHeader(parcel, start);
    }
}
