/*
 * Pairs an address with its Elrodor summary as decoded by Gson. It writes them to a Parcel as the
 * address string followed by the Elrodor fields inline.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ElrodorData(
    @SerializedName("address")
    val address: String,
    @SerializedName("elrodor")
    val elrodor: Elrodor
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElrodorData> = object : Parcelable.Creator<ElrodorData> {
            override fun createFromParcel(source: Parcel): ElrodorData = with(source) {
                // Elrodor is written inline with no type tag, so it is read through
                // Elrodor.CREATOR right after the address.
                ElrodorData(readString()!!, Elrodor.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ElrodorData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(address)
            // Passes this same Parcel and its flags on, so the nested fields follow the address
            // directly, as the reader expects.
            elrodor.writeToParcel(this, flags)
        }
    }

}
