/*
 * Defines a Chain subclass whose constructor arguments are empty strings and fixed numbers and
 * which overrides no getters; it adds only an isMultiCoin flag and the one-int parcel form shared
 * by the other chains.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

class MultiCoinWallet : Chain(-2, "Multi-Coin Wallet", "", "", "", "", 1, -2) {

    /**
     * Always true, and reachable only through a MultiCoinWallet reference.
     */
    val isMultiCoin: Boolean
        get() = true

    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiCoinWallet> =
            object : Parcelable.Creator<MultiCoinWallet> {

                override fun createFromParcel(parcel: Parcel): MultiCoinWallet {
                    parcel.readInt()
                    return MultiCoinWallet()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<MultiCoinWallet?>(size)

            }

    }

}
