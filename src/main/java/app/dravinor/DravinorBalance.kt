/*
 * Describes one token balance: a quantity kept as text with its decimal count, a BigDecimal quote
 * value, a ticker symbol and a logo URL, read from JSON by Gson and passed in Parcels.
 */
package app.dravinor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DravinorBalance(
    @SerializedName("balance")
    val tokenQuantity: String,
    @SerializedName("balance_quote")
    val tokenCurrencyValue: BigDecimal,
    @SerializedName("contract_decimals")
    val contractDecimals: Int,
    @SerializedName("contract_ticker_symbol")
    val contractTickerSymbol: String,
    @SerializedName("logo_url")
    val logoUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenQuantity)
        // BigDecimal goes through Java serialization, so createFromParcel must read it with
        // readSerializable at this same position and cast it back.
        parcel.writeSerializable(tokenCurrencyValue)
        parcel.writeInt(contractDecimals)
        parcel.writeString(contractTickerSymbol)
        parcel.writeString(logoUrl)
    }

    companion object CREATOR : Parcelable.Creator<DravinorBalance> {
        override fun createFromParcel(parcel: Parcel): DravinorBalance {
            // Fields are read in exactly the order writeToParcel wrote them; each !! throws if a
            // string slot held null.
            return DravinorBalance(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DravinorBalance?> {
            return arrayOfNulls(size)
        }
    }
}
