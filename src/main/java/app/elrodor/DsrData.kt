/*
 * Wraps an address and its list of Dsr entries as decoded by Gson. It writes them to a Parcel as
 * the address, then a count, then each Dsr inline.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DsrData(
    @SerializedName("address")
    val address: String,
    @SerializedName("dsr")
    val dsr: List<Dsr>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsrData> = object : Parcelable.Creator<DsrData> {
            override fun createFromParcel(source: Parcel): DsrData = with(source) {
                DsrData(
                    readString()!!,
                    mutableListOf<Dsr>().apply {
                        // This is the count written by writeToParcel; zero yields an empty list,
                        // and each entry is read through Dsr.CREATOR in write order.
                        val size = readInt()
                        for (i in 0 until size) {
                            Dsr.CREATOR.createFromParcel(source).also(::add)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<DsrData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(address)
            writeInt(dsr.size)
            dsr.forEach { it.writeToParcel(dest, flags) }
        }
    }

}
