/*
 * Holds one interest-bearing token's decimals, APY, names, address, exchange rate, supply, quote
 * rate and logo. Gson fills it from JSON, and it is Parcelable so it can be passed between Android
 * components. The Parcel constructor and writeToParcel work as a pair, so both must keep the same
 * field order and types.
 */
package app.vault

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class IBToken(
    @SerializedName("contract_decimals")
    val contractDecimals: Int,
    @SerializedName("apy")
    val apy: BigDecimal,
    @SerializedName("name")
    val contractName: String,
    @SerializedName("contract_ticker_symbol")
    val contractTickerSymbol: String,
    @SerializedName("contract_address")
    val contractAddress: String,
    @SerializedName("ibTokenExchangeRate")
    val tokenExchangeRate: BigDecimal,
    @SerializedName("ibTokenSupply")
    val tokenSupply: BigDecimal,
    @SerializedName("quoteRate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("logo_url")
    val logoUrl: String
) : Parcelable {
    /**
     * Read-only alias of tokenCurrencyRate, which Gson fills from the "quoteRate" key.
     */
    val quoteRate: BigDecimal get() = tokenCurrencyRate

    /**
     * Reads the fields in exactly the order writeToParcel writes them. BigDecimals travel as
     * Serializable, and the !! assertions depend on the writer never storing a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(contractDecimals)
            writeSerializable(apy)
            writeString(contractName)
            writeString(contractTickerSymbol)
            writeString(contractAddress)
            writeSerializable(tokenExchangeRate)
            writeSerializable(tokenSupply)
            writeSerializable(tokenCurrencyRate)
            writeString(logoUrl)
        }
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that Android can find it as the Parcelable creator. newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<IBToken> {
        override fun createFromParcel(parcel: Parcel) = IBToken(parcel)

        override fun newArray(size: Int) = arrayOfNulls<IBToken?>(size)
    }
}

/** The Alpaca staking pools call their interest-bearing token IbToken. */
typealias IbToken = IBToken
