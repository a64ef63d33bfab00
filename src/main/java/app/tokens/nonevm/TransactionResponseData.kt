/*
 * Holds a message id, an explorer URL and chain, a transaction hash and an allowance flag. It
 * parcels them by writing fields in declaration order and reading them back in that same order.
 * The three strings may be null, and they are read without `!!`, so a null round-trips as null.
 */
package app.tokens.nonevm

import android.os.Parcel
import android.os.Parcelable

data class TransactionResponseData(
    val messageId: Int,
    val explorerUrl: String?,
    val explorerChain: String?,
    val txHash: String?,
    val isAllowanceTransaction: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(messageId)
        out.writeString(explorerUrl)
        out.writeString(explorerChain)
        out.writeString(txHash)
        // Parcel has no Boolean slot here, so the flag is written as 1 for true and 0 for false.
        out.writeInt(if (isAllowanceTransaction) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransactionResponseData> {
        /**
         * Reads follow the write order. The last int becomes true for any nonzero value, so 1
         * gives true and 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): TransactionResponseData =
            TransactionResponseData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        override fun newArray(size: Int): Array<TransactionResponseData?> =
            arrayOfNulls(size)
    }
}
