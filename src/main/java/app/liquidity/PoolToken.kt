/*
 * Describes one token held in a liquidity pool position. Gson fills it from JSON through the
 * serialized names, and it moves between Android components as a Parcelable. Every amount except
 * the quantity is a BigDecimal sent with Java serialization. writeToParcel and createFromParcel
 * must use the same order for all twelve fields.
 */
package app.liquidity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PoolToken(
    @SerializedName("balance") val tokenQuantity: String,
    @SerializedName("quote") val tokenCurrencyValue: BigDecimal?,
    @SerializedName("contract_address") private val contractAddress: String,
    @SerializedName("contract_decimals") val contractDecimals: Int,
    @SerializedName("contract_ticker_symbol") private val contractTickerSymbol: String,
    @SerializedName("logo_url") private val logoUrl: String?,
    @SerializedName("total_supply") private val totalSupply: BigDecimal,
    @SerializedName("poolSharePercentage") val poolSharePercentage: BigDecimal,
    @SerializedName("poolReturn") val poolReturn: BigDecimal?,
    @SerializedName("feesEarned") val feesEarned: BigDecimal?,
    @SerializedName("liquidityValue") val liquidityValue: BigDecimal?,
    @SerializedName("netReturn") val netReturn: BigDecimal?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenQuantity)
        // writeSerializable accepts null, so the nullable BigDecimals such as the quote round-trip
        // as null.
        out.writeSerializable(tokenCurrencyValue)
        out.writeString(contractAddress)
        out.writeInt(contractDecimals)
        out.writeString(contractTickerSymbol)
        out.writeString(logoUrl)
        out.writeSerializable(totalSupply)
        out.writeSerializable(poolSharePercentage)
        out.writeSerializable(poolReturn)
        out.writeSerializable(feesEarned)
        out.writeSerializable(liquidityValue)
        out.writeSerializable(netReturn)
    }

    companion object CREATOR : Parcelable.Creator<PoolToken> {
        override fun createFromParcel(`in`: Parcel): PoolToken {
            // The casts follow nullability. Total supply and pool share are cast to non-null
            // BigDecimal and fail on a null. The quote and the four return figures may be null.
            // The contract address and ticker use !!, but the logo URL does not.
            return PoolToken(
                `in`.readString()!!, `in`.readSerializable() as BigDecimal?, `in`.readString()!!, `in`.readInt(),
                `in`.readString()!!, `in`.readString(), `in`.readSerializable() as BigDecimal, `in`.readSerializable() as BigDecimal,
                `in`.readSerializable() as BigDecimal?, `in`.readSerializable() as BigDecimal?,
                `in`.readSerializable() as BigDecimal?, `in`.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<PoolToken?> = arrayOfNulls(size)
    }
}
