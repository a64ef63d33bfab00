/*
 * Makes a transaction that Gson builds from JSON Parcelable. writeToParcel and createFromParcel
 * walk the fields in declaration order. Each of the three optional lists is framed as a presence
 * flag, then a size, then its elements. The nested FcmTransactionData items parcel themselves, so
 * every write here must be matched by a read in the same position.
 */
package app.notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FcmTransaction(
    @SerializedName("block") private val block: Int,
    @SerializedName("date") private val date: Int,
    @SerializedName("description") private val description: String,
    @SerializedName("fee") private val fee: String,
    @SerializedName("from") private val from: String,
    @SerializedName("id") val id: String,
    @SerializedName("native_token_decimals") private val nativeTokenDecimals: Int,
    @SerializedName("nonce") private val nonce: Int,
    @SerializedName("others") private val others: List<FcmTransactionData>?,
    @SerializedName("received") private val received: List<FcmTransactionData>?,
    @SerializedName("sent") private val sent: List<FcmTransactionData>?,
    @SerializedName("status") private val status: String,
    @SerializedName("to") private val to: String,
    @SerializedName("type") private val type: String,
    @SerializedName("value") private val value: String
) :
    Parcelable {

    /**
     * The order of writes is the contract with createFromParcel. Adding, removing or moving a
     * field on one side without the other shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(block)
        out.writeInt(date)
        out.writeString(description)
        out.writeString(fee)
        out.writeString(from)
        out.writeString(id)
        out.writeInt(nativeTokenDecimals)
        out.writeInt(nonce)
        // Null writes just 0. Otherwise it writes 1, the size and each element. For example, two
        // items give 1, 2, item, item. An empty list gives 1, 0, so it comes back as an empty
        // list, not null.
        others.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    // Each element appends its own bytes. FcmTransactionData.CREATOR must read
                    // exactly what this writes, or the next list's flag is misread.
                    it.writeToParcel(out, flags)
                }
            }
        }
        // Same framing as others: 0 for null, or 1, size, then elements.
        received.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
        // Same framing as others and received. The trailing strings are read only after all three
        // lists are consumed.
        sent.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(status)
        out.writeString(to)
        out.writeString(type)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FcmTransaction> {
        /**
         * Arguments are read positionally in the constructor's parameter order, mirroring
         * writeToParcel. The `!!` reads throw if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): FcmTransaction {
            return FcmTransaction(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else mutableListOf<FcmTransactionData>().apply {
                    (0 until parcel.readInt()).forEach {
                        // The flag is checked first. Any nonzero flag counts as present, and only
                        // then is the size read. A size of 0 gives an empty mutable list.
                        add(FcmTransactionData.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<FcmTransactionData>().apply {
                    (0 until parcel.readInt()).forEach {
                        add(FcmTransactionData.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<FcmTransactionData>().apply {
                    (0 until parcel.readInt()).forEach {
                        add(FcmTransactionData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls that the caller fills.
         */
        override fun newArray(size: Int): Array<FcmTransaction?> {
            return arrayOfNulls(size)
        }
    }

}
