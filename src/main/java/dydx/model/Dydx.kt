/*
 * Groups accounts and positions and parcels each list as a count followed by its elements,
 * accounts first. Each element's CREATOR reads exactly what its writeToParcel wrote, which leaves
 * the Parcel at the next count.
 */
package dydx.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Dydx(
    @SerializedName("accounts") private val accounts: MutableList<Account>,
    @SerializedName("positions") private val positions: MutableList<Position>
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Dydx> = object : Parcelable.Creator<Dydx> {
            override fun createFromParcel(source: Parcel): Dydx = source.run {
                Dydx(
                    MutableList(readInt()) { Account.CREATOR.createFromParcel(this) },
                    MutableList(readInt()) { Position.CREATOR.createFromParcel(this) }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Dydx>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(this, flags) }

        writeInt(positions.size)
        positions.forEach { it.writeToParcel(this, flags) }
    }

}
