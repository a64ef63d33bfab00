/*
 * Pairs an address with its nested Dydx record, parcelling the address first and then letting Dydx
 * write its own body. Dydx's creator continues reading from the Parcel position the address read
 * leaves behind.
 */
package dydx.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DyDxData(
    @SerializedName("address") private val address: String,
    @SerializedName("dydx") private val dydx: Dydx
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DyDxData> = object : Parcelable.Creator<DyDxData> {
            // The address is read before the Dydx body, in the same order writeToParcel writes
            // them.
            override fun createFromParcel(source: Parcel):DyDxData = source.run { DyDxData(
                readString()!!,
                Dydx.CREATOR.createFromParcel(this)
            ) }

            override fun newArray(size: Int) = arrayOfNulls<DyDxData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(address)
        dydx.writeToParcel(this, flags)
    }
}
