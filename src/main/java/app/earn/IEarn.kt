/*
 * Describes one earning position that Gson parses from JSON, with alternate key names so the same
 * class reads "apr" or "apy", "contract_name" or "name", and "contract_ticker_symbol" or "symbol".
 * getRate turns the stored apr string into a display rate. The class is Parcelable: writeToParcel
 * and CREATOR.createFromParcel walk the twelve properties in one fixed order, using strings for
 * text, an int for the contract decimals and Java serialization for both BigDecimal values.
 */
package app.earn

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.formatDecimal
import app.wallet.util.hundred
import app.wallet.util.parseDecimal
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class IEarn(
    @SerializedName("apr", alternate = ["apy"])
    val apr: String,
    @SerializedName("contract_address")
    val contractAddress: String,
    @SerializedName("contract_decimals")
    val contractDecimals: Int,
    @SerializedName("underlyingAddress")
    val underlyingAddress: String?,
    @SerializedName("underlyingDecimals")
    val underlyingDecimals: String?,
    @SerializedName("underlyingSymbol")
    val underlyingSymbol: String?,
    @SerializedName("contract_name", alternate = ["name"])
    val contractName: String,
    @SerializedName("contract_ticker_symbol", alternate = ["symbol"])
    val contractTickerSymbol: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("logo_url_secondary")
    val logoUrlSecondary: String,
    @SerializedName("quote_rate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("balance")
    val tokenQuantity: BigDecimal
) : Parcelable {

    /**
     * earnType 2 returns apr unchanged. Any other type treats apr as a fraction scaled by
     * hundred, e.g. "0.05" times 100 gives 5.
     */
    fun getRate(earnType: Int): String = if (earnType == 2) apr else
                            apr.parseDecimal()
                                .multiply(hundred)
                                .formatDecimal()

    /**
     * A Parcel holds no field names, so this write order must match the read order in
     * createFromParcel exactly. Swapping two lines on either side moves values into the wrong
     * properties. The three underlying fields may be null, and writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(apr)
        writeString(contractAddress)
        writeInt(contractDecimals)
        writeString(underlyingAddress)
        writeString(underlyingDecimals)
        writeString(underlyingSymbol)
        writeString(contractName)
        writeString(contractTickerSymbol)
        writeString(logoUrl)
        writeString(logoUrlSecondary)
        // Both BigDecimal values go through serialization, so readSerializable plus a cast
        // restores them at full precision.
        writeSerializable(tokenCurrencyRate)
        writeSerializable(tokenQuantity)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IEarn?> = object : Parcelable.Creator<IEarn?> {
            // Reads follow the write order. The !! throws NullPointerException if a non-null
            // property comes back null, and each BigDecimal cast throws ClassCastException on any
            // other serialized type.
            override fun createFromParcel(source: Parcel): IEarn = IEarn(
                apr = source.readString()!!,
                contractAddress = source.readString()!!,
                contractDecimals = source.readInt(),
                underlyingAddress = source.readString(),
                underlyingDecimals = source.readString(),
                underlyingSymbol = source.readString(),
                contractName = source.readString()!!,
                contractTickerSymbol = source.readString()!!,
                logoUrl = source.readString()!!,
                logoUrlSecondary = source.readString()!!,
                tokenCurrencyRate = source.readSerializable() as BigDecimal,
                tokenQuantity = source.readSerializable() as BigDecimal
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<IEarn?>(size)
        }
    }
}
