/*
 * Parcelable sign request holding an address, a message, a chain, a message type, an id and
 * optional readable text. writeToParcel and CREATOR must keep the same field order: two strings,
 * the chain, the type name, a long, then the nullable readable text.
 */
package session

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

class SignMessage(
    val address: String,
    val message: String,
    val chain: Chain = Chain.defaultChain(),
    val messageType: SignMessageType = SignMessageType.MESSAGE_TYPE_NORMAL,
    val txId: Long = 0,
    private val userReadableMessage: String? = null
) : Parcelable {

    /**
     * Shows the readable text when it is given, and otherwise the raw message.
     */
    val displayMessage: String get() = userReadableMessage ?: message

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignMessage?> = object : Parcelable.Creator<SignMessage?> {
            override fun createFromParcel(input: Parcel): SignMessage? {
                // The non-null asserts make reading fail with an exception when the address,
                // message, chain or type comes back null.
                return SignMessage(
                    input.readString()!!,
                    input.readString()!!,
                    input.readParcelable<Chain?>(SignMessage::class.java.classLoader)!!,
                    SignMessageType.valueOf(input.readString()!!),
                    input.readLong(),
                    input.readString()
                )
            }

            override fun newArray(size: Int): Array<SignMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(message)
        dest.writeParcelable(chain, flags)
        // The type is stored by name, so renaming a constant makes valueOf throw on parcels
        // written earlier.
        dest.writeString(messageType.name)
        dest.writeLong(txId)
        dest.writeString(userReadableMessage)
    }
}
