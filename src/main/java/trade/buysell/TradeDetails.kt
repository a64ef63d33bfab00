/*
 * Carries a token type plus the from and to trade list items of a chosen pair through a Parcel.
 * The int is written first, then the from item, then the to item.
 */
package trade.buysell

import android.os.Parcel
import android.os.Parcelable
import app.trade.TradeListItem

data class TradeDetails(
    val tradeTokenType: Int, val tradeFromData: TradeListItem,
    val tradeToData: TradeListItem
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TradeDetails> {
        /**
         * Reads the fields in the same order writeToParcel writes them. Swapping the two item
         * reads would swap from and to.
         */
        override fun createFromParcel(parcel: Parcel): TradeDetails {
            return TradeDetails(
                parcel.readInt(),
                TradeListItem.CREATOR.createFromParcel(parcel),
                TradeListItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TradeDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tradeTokenType)
        tradeFromData.writeToParcel(parcel, flags)
        tradeToData.writeToParcel(parcel, flags)
    }
}
