/*
 * Carries an NFT transfer's token id, contract address and toWalletAddressOrEns through a Parcel
 * as three nullable strings.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class NftData(val tokenId: String?, val contractAddress: String?, val toWalletAddressOrEns: String?) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenId)
        out.writeString(contractAddress)
        out.writeString(toWalletAddressOrEns)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NftData> {
            // The strings are read back in the order writeToParcel wrote them. Because writeString
            // keeps nulls, any of them can come back null.
            override fun createFromParcel(parcel: Parcel) =
                NftData(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<NftData?>(size)
        }
    }
}
