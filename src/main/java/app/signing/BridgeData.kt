/*
 * Carries the eleven nullable strings of a bridge transfer between Android components as a
 * Parcelable. The secondary constructor reads them back in the same order writeToParcel writes
 * them, and CREATOR is what the framework calls to rebuild an instance from a Parcel.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

/**
 * What a bridge transfer needs on the review screen, in the order the bridge screen builds it.
 */
data class BridgeData(
    val spenderAddress: String?,
    val fromChainId: String?,
    val toChainId: String?,
    val fromWalletAddress: String?,
    val toWalletAddress: String?,
    val fromChainName: String?,
    val toChainName: String?,
    val bridgeTransferValue: String?,
    val bridgeProvider: String?,
    val feeTokenContractAddress: String?,
    val feeTokenSymbol: String?
) : Parcelable {

    /**
     * Reads by position only, so a field added to the primary constructor must be read here and
     * written in writeToParcel at the same place, or every later field shifts by one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spenderAddress)
        parcel.writeString(fromChainId)
        parcel.writeString(toChainId)
        parcel.writeString(fromWalletAddress)
        parcel.writeString(toWalletAddress)
        parcel.writeString(fromChainName)
        parcel.writeString(toChainName)
        parcel.writeString(bridgeTransferValue)
        parcel.writeString(bridgeProvider)
        parcel.writeString(feeTokenContractAddress)
        parcel.writeString(feeTokenSymbol)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BridgeData> {
        override fun createFromParcel(parcel: Parcel): BridgeData = BridgeData(parcel)
        override fun newArray(size: Int): Array<BridgeData?> = arrayOfNulls(size)
    }
}
