package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Adapter: play-services' AbstractSafeParcelable under the name the first commit's parcels extend. */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
