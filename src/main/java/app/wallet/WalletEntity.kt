/*
 * Holds one stored wallet record and makes it a Parcelable, so it can be passed between Android
 * components.
 */
package app.wallet

import android.os.Parcel
import android.os.Parcelable

data class WalletEntity(
    val id: String,
    val key: String,
    val selectedCoin: Int,
    val importType: Int,
    val walletName: String,
    val visibilityFlag: String
) : Parcelable {

    /**
     * Keep this order in step with createFromParcel: string, string, int, int, string, string; any
     * mismatch shifts every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(key)
        out.writeInt(selectedCoin)
        out.writeInt(importType)
        out.writeString(walletName)
        out.writeString(visibilityFlag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WalletEntity> {
        /**
         * Reads fields in the order they were written; each !! throws a NullPointerException if
         * the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): WalletEntity = WalletEntity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<WalletEntity?> = arrayOfNulls(size)
    }
}
