/*
 * Request body carrying one address, serialized by Gson as "ethAddress" and parcelable so it can
 * pass between Android components.
 */
package app.evmedor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvmedorAddressRequest(
    @SerializedName("ethAddress")
    val ethAddress: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ethAddress)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvmedorAddressRequest?> =
            object : Parcelable.Creator<EvmedorAddressRequest?> {
                // Reads the single string that writeToParcel wrote. The !! throws if that string
                // is null.
                override fun createFromParcel(source: Parcel): EvmedorAddressRequest = EvmedorAddressRequest(
                    ethAddress = source.readString()!!
                )

                override fun newArray(size: Int): Array<EvmedorAddressRequest?> = arrayOfNulls(size)
            }
    }
}
