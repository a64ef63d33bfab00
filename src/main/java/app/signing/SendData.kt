/*
 * Packs an optional token, a memo and a destination into a Parcel and rebuilds them in the same
 * order, so writeToParcel and the Parcel constructor must stay in step field by field.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable
import app.chain.account.SendToken

data class SendData(
    val sendToken: SendToken?,
    val memoId: String?,
    val toWalletAddressOrEns: String?
) : Parcelable {

    /**
     * A leading int flag tells whether token fields follow: 0 gives a null token and nothing more
     * is read for it, while any other value hands the parcel to SendToken's creator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) SendToken.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sendToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sendToken.writeToParcel(parcel, flags)
        }
        parcel.writeString(memoId)
        parcel.writeString(toWalletAddressOrEns)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendData> {
        override fun createFromParcel(parcel: Parcel): SendData {
            return SendData(parcel)
        }

        override fun newArray(size: Int): Array<SendData?> {
            return arrayOfNulls(size)
        }
    }
}
