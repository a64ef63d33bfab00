/*
 * Carries one side of a trade quote as a Parcelable value: minimum, rates, logo, symbol and
 * contract address. Equality and hashing cover all six fields, and parceling writes and reads them
 * in one fixed order.
 */
package trade

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class TradeFromToData(
    val minValue: String,
    val quoteRateToken: BigDecimal,
    val logoUrl: String?,
    val quoteRate: BigDecimal,
    val symbol: String,
    val contractAddress: String
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeFromToData) return false

        if (minValue != other.minValue) return false
        // BigDecimal equality counts scale, so rates of 1.0 and 1.00 make two objects unequal.
        if (quoteRateToken != other.quoteRateToken) return false
        if (logoUrl != other.logoUrl) return false
        if (quoteRate != other.quoteRate) return false
        if (symbol != other.symbol) return false
        if (contractAddress != other.contractAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minValue.hashCode()
        result = 31 * result + quoteRateToken.hashCode()
        // A null logoUrl contributes 0 to the hash.
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + quoteRate.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + contractAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "TradeFromToData(minValue=$minValue, quoteRateToken=$quoteRateToken, logoUrl=$logoUrl, quoteRate=$quoteRate, symbol=$symbol, contractAddress=$contractAddress)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match createFromParcel field for field; swapping two writes would read
        // values into the wrong fields.
        out.writeString(minValue)
        // BigDecimal is not a Parcel primitive, so it goes through Java serialization.
        out.writeSerializable(quoteRateToken)
        out.writeString(logoUrl)
        out.writeSerializable(quoteRate)
        out.writeString(symbol)
        out.writeString(contractAddress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeFromToData> =
            object : Parcelable.Creator<TradeFromToData> {
                override fun createFromParcel(parcel: Parcel): TradeFromToData {
                    // Reads in write order; the String casts rely on those fields never having
                    // been written as null, since a null would throw here.
                    return TradeFromToData(
                        parcel.readString() as String,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString() as String,
                        parcel.readString() as String
                    )
                }

                override fun newArray(size: Int): Array<TradeFromToData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
