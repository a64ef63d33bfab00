/*
 * Carries the aave balances together with the address, update time and quote currency strings. It
 * parcels them by writing the nested AaveBalances first and the four strings after it.
 */
package aave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AaveData(
    @SerializedName("aave") val aave: AaveBalances,
    @SerializedName("address") private val address: String,
    @SerializedName("next_update_at") private val nextUpdateAt: String,
    @SerializedName("quote_currency") private val quoteCurrency: String,
    @SerializedName("updated_at") private val updatedAt: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested balances must be written before the strings, because createFromParcel reads
        // them first from the same parcel position.
        aave.writeToParcel(out, flags)
        out.run {
            writeString(address)
            writeString(nextUpdateAt)
            writeString(quoteCurrency)
            writeString(updatedAt)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AaveData> = object : Parcelable.Creator<AaveData> {
            override fun createFromParcel(parcel: Parcel): AaveData {
                // Reads the fields in the order writeToParcel writes them: balances, address,
                // nextUpdateAt, quoteCurrency, then updatedAt.
                return AaveData(
                    aave = AaveBalances.CREATOR.createFromParcel(parcel),
                    address = parcel.readString(),
                    nextUpdateAt = parcel.readString(),
                    quoteCurrency = parcel.readString(),
                    updatedAt = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AaveData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
