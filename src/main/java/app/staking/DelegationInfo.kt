/*
 * Packs a stake delegation, an asset balance, two Boolean flags and a wallet id into a Parcel,
 * then rebuilds them from it in the same field order.
 */
package app.staking

import android.os.Parcel
import android.os.Parcelable

data class DelegationInfo(
    val showRewards: Boolean,
    val delegation: StakeDelegation,
    val assetBalance: AssetBalance,
    val canTransact: Boolean,
    val walletId: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Booleans are written as 1 or 0, and nested objects write themselves inline with no length
     * prefix. createFromParcel must therefore read in exactly this order, because moving any write
     * or read shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showRewards) 1 else 0)
        delegation.writeToParcel(out, flags)
        assetBalance.writeToParcel(out, flags)
        out.writeInt(if (canTransact) 1 else 0)
        out.writeString(walletId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DelegationInfo> {
            override fun createFromParcel(parcel: Parcel) = DelegationInfo(
                parcel.readInt() != 0,
                StakeDelegation.CREATOR.createFromParcel(parcel),
                AssetBalance.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<DelegationInfo?> = arrayOfNulls(size)
        }
    }
}
