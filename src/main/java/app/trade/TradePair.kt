package app.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each property holds the data for one JSON key. A key missing from the response leaves its slot
 * null.
 */
data class TradePair(
    @SerializedName("ETH")
    val eTH : TradePairData? = null,
    @SerializedName("USDT")
    val uSDT : TradePairData? = null,
    @SerializedName("USDC")
    val uSDC : TradePairData? = null,
    @SerializedName("DAI")
    val dAI : TradePairData? = null,
) :Parcelable{
    // Each entry is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TradePairData.CREATOR.createFromParcel(parcel)
    )

    /**
     * Slots are written ETH, USDT, USDC, DAI, matching the constructor's read order. Each has its
     * own flag, so any combination may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eTH == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eTH.writeToParcel(parcel, flags)
        }
        if (uSDT == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            uSDT.writeToParcel(parcel, flags)
        }
        if (uSDC == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            uSDC.writeToParcel(parcel, flags)
        }
        if (dAI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dAI.writeToParcel(parcel, flags)
        }
    }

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
