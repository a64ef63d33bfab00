/*
 * Holds an allowance request: token contract, owner, spender, amount, encoded data, gas values and
 * nonce. `SerializedName` maps each field to its JSON key for Gson, so `value` reads `amount` and
 * `gasPriceGwei` reads `gasPrice`. It is passed between Android components as a `Parcelable`, so
 * `writeToParcel` and `ParcelCreator` must keep the same field order.
 */
package wallet.vault

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class AllowanceData(
      @SerializedName("contract") val contract: String,
      @SerializedName("owner") val owner: String,
      @SerializedName("spender") val spender: String,
      @SerializedName("amount") val value: String?,
      @SerializedName("encodedData") val data: String?,
      @SerializedName("gas") val gas: String?,
      @SerializedName("gasPrice") val gasPriceGwei: String?,
      @SerializedName("nonce") val nonce: BigDecimal?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contract)
        out.writeString(owner)
        out.writeString(spender)
        out.writeString(value)
        out.writeString(data)
        out.writeString(gas)
        out.writeString(gasPriceGwei)
        // The nonce is written as a `Serializable` and must be read back with `readSerializable`
        // and cast; a null nonce survives the round trip.
        out.writeSerializable(nonce)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AllowanceData> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<AllowanceData> {
        override fun createFromParcel(source: Parcel): AllowanceData {
            // Fields are read in exactly the order they were written; the first three are asserted
            // non-null, so a null there throws.
            return AllowanceData(
                  source.readString()!!,
                  source.readString()!!,
                  source.readString()!!,
                  source.readString(),
                  source.readString(),
                  source.readString(),
                  source.readString(),
                  source.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<AllowanceData?> {
            return arrayOfNulls(size)
        }
    }
}
