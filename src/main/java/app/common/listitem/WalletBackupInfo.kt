/*
 * Carries wallet backup data between Android components as a Parcelable. writeToParcel writes the
 * six fields in declaration order and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package app.common.listitem

import android.os.Parcel
import android.os.Parcelable

data class WalletBackupInfo(
    val walletKey: String? = null,
    val walletId: String? = null,
    val walletAddresses: List<String>? = null,
    val pincode: String,
    val reason: Int,
    val importType: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(walletKey)
        dest.writeString(walletId)
        // A null address list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(walletAddresses)
        dest.writeString(pincode)
        dest.writeInt(reason)
        dest.writeInt(importType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletBackupInfo> = object : Parcelable.Creator<WalletBackupInfo> {
            // The non-null assertion on pincode holds for parcels written by writeToParcel, which
            // always writes a non-null pincode.
            override fun createFromParcel(source: Parcel): WalletBackupInfo = WalletBackupInfo(
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )
            override fun newArray(size: Int): Array<WalletBackupInfo?> = arrayOfNulls(size)
        }
    }
}
