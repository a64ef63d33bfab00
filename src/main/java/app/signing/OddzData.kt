/*
 * Holds option-trade details (id, expiration, strike, fee token, quantity, premium, type and
 * spender) in Parcelable form. Two nullable Ints come first, each behind a presence flag, followed
 * by seven nullable strings. CREATOR reads in exactly that sequence, so both methods must change
 * together.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class OddzData(
    val optionId: Int? = null,
    val expiration: Int? = null,
    val strikePrice: String? = null,
    val feeTokenContractAddress: String? = null,
    val feeTokenSymbol: String? = null,
    val tradeQuantity: String? = null,
    val optionPremium: String? = null,
    val optionType: String? = null,
    val spenderAddress: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 means the value is absent, and 1 means an int follows. For example, optionId
        // = null with expiration = 30 writes 0, then 1, then 30.
        if (optionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(optionId)
        }
        if (expiration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(expiration)
        }
        out.writeString(strikePrice)
        out.writeString(feeTokenContractAddress)
        out.writeString(feeTokenSymbol)
        out.writeString(tradeQuantity)
        out.writeString(optionPremium)
        out.writeString(optionType)
        out.writeString(spenderAddress)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OddzData> {
            // Left-to-right argument evaluation makes each flag read happen before its value read,
            // which keeps the parcel cursor in step with the writes.
            override fun createFromParcel(parcel: Parcel) =
                OddzData(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<OddzData>(size)
        }
    }
}
