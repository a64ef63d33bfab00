/*
 * Holds one transaction's token fields, with JSON keys mapped by Gson's SerializedName, and lets
 * the value travel between Android components as a Parcelable. writeToParcel writes the eight
 * fields in declaration order and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package app.notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FcmTransactionData(
    @SerializedName("decimals")
    val decimals: Int,

    @SerializedName("from")
    val from: String,

    @SerializedName("logo_url")
    val logoUrl: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("symbol")
    val symbol: String,


    @SerializedName("to")
    val to: String,

    @SerializedName("token_id")
    val tokenId: String,

    @SerializedName("value")
    val value: String
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Changing the field order, or adding a field here only, makes createFromParcel read values
     * into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(decimals)
        dest.writeString(from)
        dest.writeString(logoUrl)
        dest.writeString(name)
        dest.writeString(symbol)
        dest.writeString(to)
        dest.writeString(tokenId)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<FcmTransactionData> {
        /**
         * Every string is read with a non-null assertion, so a null string in the parcel throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): FcmTransactionData {
            return FcmTransactionData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FcmTransactionData?> {
            return arrayOfNulls(size)
        }

    }
}
