/*
 * Carries a chain's net asset figures and two enable flags for a view, and passes them between
 * Android components as a Parcel. The three BigDecimals go through Java serialization, the flags
 * as ints and the chain as a nested Parcelable. NetAssetViewDataCreator reads them back in that
 * same order, and equality and hashing cover all six fields.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import java.math.BigDecimal

class NetAssetViewData(
    val totalQuantity: BigDecimal,
    val totalCurrencyValue: BigDecimal,
    val minimumBalanceNeeded: BigDecimal,
    val isPelreNixEnabled: Boolean,
    val isCreateCdpEnabled: Boolean,
    val chain: Chain) :
    Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetAssetViewData) return false
        // BigDecimal equality also compares scale, so 1.0 and 1.00 make two instances unequal even
        // though the amounts are the same.
        if (totalQuantity != other.totalQuantity) return false
        if (totalCurrencyValue != other.totalCurrencyValue) return false
        if (minimumBalanceNeeded != other.minimumBalanceNeeded) return false
        if (isPelreNixEnabled != other.isPelreNixEnabled) return false
        if (isCreateCdpEnabled != other.isCreateCdpEnabled) return false
        if (chain != other.chain) return false
        return true
    }

    override fun hashCode(): Int {
        var result = totalQuantity.hashCode()
        result = 31 * result + totalCurrencyValue.hashCode()
        result = 31 * result + minimumBalanceNeeded.hashCode()
        // Each boolean adds 1 or 0 at its own step of the 31-based hash, so swapping the two flags
        // changes the hash.
        result = 31 * result + (if (isPelreNixEnabled) 1 else 0)
        result = 31 * result + (if (isCreateCdpEnabled) 1 else 0)
        result = 31 * result + chain.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetAssetViewData(totalQuantity=$totalQuantity, totalCurrencyValue=$totalCurrencyValue, " +
            "minimumBalanceNeeded=$minimumBalanceNeeded, isPelreNixEnabled=$isPelreNixEnabled, isCreateCdpEnabled=$isCreateCdpEnabled, " +
            "chain=$chain)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(totalQuantity)
        parcel.writeSerializable(totalCurrencyValue)
        parcel.writeSerializable(minimumBalanceNeeded)
        // Each boolean is written as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (isPelreNixEnabled) 1 else 0)
        parcel.writeInt(if (isCreateCdpEnabled) 1 else 0)
        parcel.writeParcelable(chain, flags)


    }

    companion object {
        @JvmField val CREATOR = NetAssetViewDataCreator()
    }

    class NetAssetViewDataCreator : Parcelable.Creator<NetAssetViewData> {
        override fun createFromParcel(parcel: Parcel) = configureWithParcel(parcel)


        private fun configureWithParcel(parcel: Parcel) =
            NetAssetViewData(
                totalQuantity = parcel.readSerializable() as BigDecimal,
                totalCurrencyValue = parcel.readSerializable() as BigDecimal,
                minimumBalanceNeeded = parcel.readSerializable() as BigDecimal,
                isPelreNixEnabled = parcel.readInt() != 0,
                isCreateCdpEnabled = parcel.readInt() != 0,
                chain = parcel.readParcelable<Chain>(NetAssetViewData::class.java.classLoader) as Chain,
            )

        override fun newArray(size: Int): Array<NetAssetViewData?> = arrayOfNulls(size)

    }
}
