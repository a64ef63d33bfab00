/*
 * Holds a Gson-mapped payload with an address, timestamps, a quote currency and a nested
 * Tokensets, and implements Parcelable by hand. writeToParcel writes three strings, hands the
 * nested Tokensets to its own writeToParcel, then writes the last string. createFromParcel reads
 * in the same order, calling Tokensets.createFromParcel in the fourth position.
 */
package tokenset

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class TokenSetData(
        @SerializedName("address") val address: String,
        @SerializedName("next_update_at") val nextUpdateAt: String,
        @SerializedName("quote_currency") val quoteCurrency: String,
        @SerializedName("tokensets") val tokensets: Tokensets,
        @SerializedName("updated_at") val updatedAt: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(nextUpdateAt)
        out.writeString(quoteCurrency)
        // Written inline with no null marker or class name, so the reader must call
        // Tokensets.createFromParcel directly at this same position.
        tokensets.writeToParcel(out, flags)
        out.writeString(updatedAt)
    }

    companion object CREATOR : Creator<TokenSetData> {
        override fun createFromParcel(parcel: Parcel): TokenSetData {
            return TokenSetData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Tokensets.createFromParcel(parcel),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TokenSetData?> {
            return arrayOfNulls(size)
        }
    }

}
