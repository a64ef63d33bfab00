/*
 * Bundles a trade type, input value, minimum received, price impact, both sides of the trade,
 * transaction parameters and analytics parameters into one Parcelable with hand-written parceling.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel stores no field names and any shift misreads every later value.
 */
package app.navigation2

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import analytics.EventParameters
import app.exchange.TransactionParams
import trade.TradeFromToData

class TradeReviewData(
    val tradeType: Int,
    val inputValue: String,
    val minimumReceived: String,
    val priceImpact: String,
    val fromData: TradeFromToData,
    val toData: TradeFromToData,
    val transactionParams: TransactionParams,
    val eventParameters: EventParameters
) : Parcelable {
    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tradeType)
        dest.writeString(inputValue)
        dest.writeString(minimumReceived)
        dest.writeString(priceImpact)
        // Nested objects are written inline with no type header, which is why the creator reads
        // them with each class's own creator instead of readParcelable.
        fromData.writeToParcel(dest, flags)
        toData.writeToParcel(dest, flags)
        transactionParams.writeToParcel(dest, flags)
        eventParameters.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeReviewData> = object : Parcelable.Creator<TradeReviewData> {
            override fun createFromParcel(source: Parcel): TradeReviewData {
                // The !! reads hold because writeToParcel always writes the three strings from
                // non-null properties. parcelableCreator fetches the creator that
                // kotlinx.parcelize generates for EventParameters, which must therefore be a
                // parcelize class.
                return TradeReviewData(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    TradeFromToData.CREATOR.createFromParcel(source),
                    TradeFromToData.CREATOR.createFromParcel(source),
                    TransactionParams.CREATOR.createFromParcel(source),
                    parcelableCreator<EventParameters>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<TradeReviewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
