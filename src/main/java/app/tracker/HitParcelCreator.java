/*
 * A Parcelable creator that rebuilds a HitParcel through its Parcel constructor and allocates
 * HitParcel arrays of the requested length.
 */
package app.tracker;

import android.os.Parcel;
import android.os.Parcelable;

final class HitParcelCreator implements Parcelable.Creator<HitParcel> {
    @Override
    @Deprecated
    public final HitParcel createFromParcel(Parcel src) {
        return new HitParcel(src);
    }

    @Override
    @Deprecated
    public final HitParcel[] newArray(int i) {
        return new HitParcel[i];
    }
}
