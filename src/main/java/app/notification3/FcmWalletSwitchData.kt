/*
 * Carries a wallet address, coin id and transaction link between Android components by writing
 * them into a Parcel and rebuilding them from one.
 */
package app.notification3

import android.os.Parcel
import android.os.Parcelable

data class FcmWalletSwitchData(
    val walletAddress: String,
    val coinId: Int,
    val txLink: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeString(walletAddress)
            writeInt(coinId)
            writeString(txLink)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FcmWalletSwitchData> = object : Parcelable.Creator<FcmWalletSwitchData> {
            // Reads the fields in the same order writeToParcel writes them; both strings are
            // asserted non-null, so a parcel without them throws.
            override fun createFromParcel(parcel: Parcel): FcmWalletSwitchData =
                FcmWalletSwitchData(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<FcmWalletSwitchData?> = arrayOfNulls(size)
        }
    }
}
