/*
 * Carries one chain entry of the chain switch sheet, built by HomeViewModel, between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order
 * and types (int, string, int, then three strings), because a Parcel is read back by position.
 */
package app.home

import android.os.Parcel
import android.os.Parcelable

data class ChainSwitchData(
    val coinId: Int,
    val chainName: String,
    val chainDrawableResId: Int,
    val walletName: String,
    val walletChainAddress: String,
    val walletId: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coinId)
        dest.writeString(chainName)
        dest.writeInt(chainDrawableResId)
        dest.writeString(walletName)
        dest.writeString(walletChainAddress)
        dest.writeString(walletId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChainSwitchData> {
        override fun createFromParcel(parcel: Parcel): ChainSwitchData {
            // A mismatch in order would shift every later read, and a null string throws at !!.
            return ChainSwitchData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChainSwitchData?> {
            return arrayOfNulls(size)
        }
    }

}
