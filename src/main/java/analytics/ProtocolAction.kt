/*
 * Holds one protocol action (its kind, ISO timestamp, description, color value and transaction
 * hash) and makes it Parcelable so it can travel in a Parcel. The two helpers wrap the timestamp
 * and the description as one-item styled text lists.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.formatIsoDateTime

data class ProtocolAction(private val act: String, val actAt: String, val description: String, private val actColor: Int, val txHash: String) : Parcelable {

    fun toActAtItems(): List<SpannableText> = listOf(SpannableText(actAt.formatIsoDateTime().toString(), color = "222"))

    fun toDescriptionItems(): List<SpannableText> = listOf(SpannableText(description, color = "111"))


    override fun describeContents(): Int = 0

    /**
     * The write order (act, actAt, description, actColor, txHash) must match the read order in
     * CREATOR exactly, or fields land in the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(act)
        out.writeString(actAt)
        out.writeString(description)
        out.writeInt(actColor)
        out.writeString(txHash) }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProtocolAction> = object : Parcelable.Creator<ProtocolAction> {
            // Reads the values back in the order writeToParcel wrote them; each !! throws if a
            // string slot reads back as null.
            override fun createFromParcel(parcel: Parcel): ProtocolAction = ProtocolAction(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!)

            override fun newArray(size: Int): Array<ProtocolAction?> = arrayOfNulls(size)
        }
    }
 }
