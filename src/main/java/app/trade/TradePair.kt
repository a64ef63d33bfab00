/*
 * Groups the per-asset data for a trade under the JSON keys ETH, USDT, USDC and DAI, any of which
 * may be absent, and makes the group Parcelable so TradeListItem can nest it. Each entry is
 * written as a presence int followed, when present, by the TradePairData fields inline.
 */
package app.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradePair(
    @SerializedName("ETH")
    val eth : TradePairData? = null,
    @SerializedName("USDT")
    val usdt : TradePairData? = null,
    @SerializedName("USDC")
    val usdc : TradePairData? = null,
    @SerializedName("DAI")
    val dai : TradePairData? = null,
) :Parcelable{
    // Each entry is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel)
    )

    /**
     * The order is eth, usdt, usdc, dai, matching the four constructor arguments; a null entry
     * costs a single 0 int, and the reader then moves straight to the next flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eth.writeToParcel(parcel, flags)
        }
        if (usdt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            usdt.writeToParcel(parcel, flags)
        }
        if (usdc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            usdc.writeToParcel(parcel, flags)
        }
        if (dai == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dai.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR :Parcelable.Creator<TradePair>{
        override fun createFromParcel(parcel: Parcel): TradePair {
            return TradePair(parcel)
        }

        override fun newArray(size: Int): Array<TradePair?> {
            return arrayOfNulls(size)
        }
    }
}
