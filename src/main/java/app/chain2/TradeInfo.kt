/*
 * Carries the sent and received side of a trade (tickers, logo URLs and amounts) so it can travel
 * inside a TokenTransaction parcel. createFromParcel reads the fields in exactly the order
 * writeToParcel writes them.
 */
package app.chain2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class TradeInfo(
    private val sentTokenTickerSymbol: String,
    private val sentTokenLogoUrl: String,
    private val receiveTokenTickerSymbol: String?,
    private val receiveLogoUrl: String?,
    private val sentTokenValue: BigDecimal,
    private val receiveTokenValue: BigDecimal
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TradeInfo> {
        override fun createFromParcel(parcel: Parcel): TradeInfo = with(parcel) {
            // The sent ticker and logo are read with !!, which needs writeToParcel to have written
            // non-null strings for them; the receive pair may come back null.
            val sentTokenTickerSymbolValue = readString()!!
            val sentTokenLogoUrlValue = readString()!!
            val receiveTokenTickerSymbolValue = readString()
            val receiveLogoUrlValue = readString()
            // Both amounts round-trip through Java serialization, the sent amount before the
            // received one.
            val sentTokenValueTempVar = readSerializable() as BigDecimal
            val receiveTokenValueTempVar = readSerializable() as BigDecimal

            TradeInfo(
                sentTokenTickerSymbolValue,
                sentTokenLogoUrlValue,
                receiveTokenTickerSymbolValue,
                receiveLogoUrlValue,
                sentTokenValueTempVar,
                receiveTokenValueTempVar
            )
        }

        override fun newArray(parcelNumber: Int): Array<TradeInfo?> = arrayOfNulls(parcelNumber)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(sentTokenTickerSymbol)
            writeString(sentTokenLogoUrl)
            writeString(receiveTokenTickerSymbol)
            writeString(receiveLogoUrl)
            // BigDecimal is not a parcelable item
            writeSerializable(sentTokenValue)
            writeSerializable(receiveTokenValue)
        }
    }
}
