/*
 * Describes one asset and token balance entry, mapped from JSON keys by Gson, and copies it field
 * by field into and out of a Parcel. A Parcel carries no field names, so writeToParcel and
 * createFromParcel must list the fields in the same order with the same types. A mismatch in one
 * place shifts every read that follows it.
 */
package app.balance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Most amounts, rates and prices are kept as strings. Only the three quote and pnl amounts are
 * nullable BigDecimal, and tokenPnl is a primitive Double.
 */
data class BzxBalance(
    @SerializedName("asset_address")
    val assetAddress: String,
    @SerializedName("asset_balance")
    val assetBalance: String,
    @SerializedName("asset_decimals")
    val assetDecimals: Int,
    @SerializedName("asset_logo_url")
    val assetLogoUrl: String,
    @SerializedName("asset_name")
    val assetName: String,
    @SerializedName("asset_pnl")
    val assetPnl: BigDecimal?,
    @SerializedName("asset_quote")
    val assetTokenCurrencyValue: BigDecimal?,
    @SerializedName("asset_quote_rate")
    val assetTokenCurrencyRate: BigDecimal?,
    @SerializedName("asset_ticker_symbol")
    val assetTickerSymbol: String,
    @SerializedName("borrow_interest_rate")
    val borrowInterestRate: String,
    @SerializedName("checkpoint_token_price")
    val checkpointTokenPrice: String,
    @SerializedName("supply_interest_rate")
    val supplyInterestRate: String,
    @SerializedName("token_address")
    val tokenAddress: String,
    @SerializedName("token_balance")
    val tokenQuantity: String,
    @SerializedName("token_decimals")
    val tokenDecimals: Int,
    @SerializedName("token_logo_url")
    val tokenLogoUrl: String,
    @SerializedName("token_name")
    val tokenName: String,
    @SerializedName("token_pnl")
    val tokenPnl: Double,
    @SerializedName("token_price")
    val tokenPrice: String,
    @SerializedName("token_ticker_symbol")
    val tokenTickerSymbol: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetAddress)
        parcel.writeString(assetBalance)
        parcel.writeInt(assetDecimals)
        parcel.writeString(assetLogoUrl)
        parcel.writeString(assetName)
        // writeSerializable accepts null, so these three nullable BigDecimal fields round-trip as
        // null when the JSON left them out.
        parcel.writeSerializable(assetPnl)
        parcel.writeSerializable(assetTokenCurrencyValue)
        parcel.writeSerializable(assetTokenCurrencyRate)
        parcel.writeString(assetTickerSymbol)
        parcel.writeString(borrowInterestRate)
        parcel.writeString(checkpointTokenPrice)
        parcel.writeString(supplyInterestRate)
        parcel.writeString(tokenAddress)
        parcel.writeString(tokenQuantity)
        parcel.writeInt(tokenDecimals)
        parcel.writeString(tokenLogoUrl)
        parcel.writeString(tokenName)
        // tokenPnl is a primitive Double, so it is written with writeDouble and has no null case
        // to carry.
        parcel.writeDouble(tokenPnl)
        parcel.writeString(tokenPrice)
        parcel.writeString(tokenTickerSymbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BzxBalance> {
        override fun createFromParcel(parcel: Parcel): BzxBalance {
            // Arguments are positional and follow the write order exactly: readInt at positions
            // three and fifteen, readSerializable at six to eight, readDouble at eighteen and
            // readString everywhere else. Each readString result is asserted non-null to fit the
            // non-null String properties.
            return BzxBalance(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The platform uses this when it needs a typed array of this Parcelable, and every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<BzxBalance?> {
            return arrayOfNulls(size)
        }
    }
}
