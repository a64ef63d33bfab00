/*
 * Holds an address pair, plus an optional signature and error, as parsed by Gson, and can be
 * passed through a Parcel. toSaveRequest maps it to a PelreNixAddresses for the save call. The
 * four nullable strings are written and read in one fixed order.
 */
package app.evmedor

import android.os.Parcel
import android.os.Parcelable
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixPair
import com.google.gson.annotations.SerializedName

data class EvmedorAddressMap(
    @SerializedName("ethAddress")
    val ethAddress: String?,
    @SerializedName("bntAddress")
    val bntAddress: String?,
    @SerializedName("ethSignature")
    val ethSignature: String? = null,
    @SerializedName("error")
    val error: String? = null
) : Parcelable {

    /**
     * This order must match createFromParcel, because the Parcel stores values by position only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ethAddress)
        writeString(bntAddress)
        writeString(ethSignature)
        writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null address becomes an empty string. ethSignature and error are dropped, and the pair is
     * always PelreNixPair.DEFAULT.
     */
    fun toSaveRequest(): PelreNixAddresses =
        PelreNixAddresses(
            unoAddress = ethAddress ?: "",
            duoAddress = bntAddress ?: "",
            pelreNixPair = PelreNixPair.DEFAULT
        )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EvmedorAddressMap?> = object : Parcelable.Creator<EvmedorAddressMap?> {
            // Every property is nullable, so these reads need no !!, and a null that was written
            // comes back null.
            override fun createFromParcel(source: Parcel): EvmedorAddressMap = EvmedorAddressMap(
                ethAddress = source.readString(),
                bntAddress = source.readString(),
                ethSignature = source.readString(),
                error = source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<EvmedorAddressMap?>(size)
        }
    }
}
