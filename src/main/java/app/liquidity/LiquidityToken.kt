/*
 * Holds one token of a pool as Gson maps it, with nullable balance text, logo, name and quote
 * value. writeToParcel writes its eight fields in the exact order that createFromParcel reads them
 * back, so any added field must go into both at the same position. The alias properties only
 * return existing fields and hold no state of their own.
 */
package app.liquidity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LiquidityToken(
    @SerializedName("balance")
    val tokenQuantity: String?,
    @SerializedName("contract_address")
    val contractAddress: String,
    @SerializedName("quote_rate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("contract_ticker_symbol")
    val tickerSymbol: String,
    @SerializedName("contract_name")
    val contractName: String?,
    @SerializedName("contract_decimals")
    val decimals: Int,
    @SerializedName("quote")
    val tokenCurrencyValue: BigDecimal?
) : Parcelable {

    /** The quote value and the raw balance text under the names the pool code reads. */
    val amount: BigDecimal? get() = tokenCurrencyValue
    val amountText: String? get() = tokenQuantity
    /**
     * amountText and balance both return tokenQuantity, so the two never differ.
     */
    val balance: String? get() = tokenQuantity
    val quoteRate: BigDecimal get() = tokenCurrencyRate

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenQuantity)
        out.writeString(contractAddress)
        out.writeSerializable(tokenCurrencyRate)
        out.writeString(logoUrl)
        out.writeString(tickerSymbol)
        out.writeString(contractName)
        out.writeInt(decimals)
        // A null tokenCurrencyValue is written as a null Serializable and reads back as null.
        out.writeSerializable(tokenCurrencyValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiquidityToken> {
        override fun createFromParcel(parcel: Parcel): LiquidityToken {
            // contractAddress and tickerSymbol are read with !!, so a Parcel holding null at
            // either position throws on read instead of building a token.
            return LiquidityToken(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<LiquidityToken?> {
            return arrayOfNulls(size)
        }
    }
}
