/*
 * Carries transaction parameters that Gson maps by their SerializedName keys and that Android
 * passes between components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the fields in the same order, and each nullable nested object is preceded by an int presence
 * marker. isOnlyAllowanceTx is transient, so Gson leaves it out of JSON by default, while the
 * parcel still carries it.
 */
package app.exchange

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import wallet.vault.AllowanceData
import kotlinx.parcelize.parcelableCreator

data class TransactionParams(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?,
    @SerializedName("gas_limit")
    val gasLimit: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("allowance")
    val allowanceData: AllowanceData?,
    @SerializedName("gasPrice")
    val gasPrice: String? = null,
    @SerializedName("txId")
    val txId: Long = 0,
    @SerializedName("nonce")
    val nonce: BigDecimal? = null,
    @SerializedName("tx_link")
    val txlink: String? = null,
    @SerializedName("multi_route_data")
    val multiRouteData: MultiRouteData? = null,
    @Transient
    val isOnlyAllowanceTx: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. nonce comes back through Java
     * serialization, and the final int becomes isOnlyAllowanceTx, which is true for any nonzero
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AllowanceData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readLong(),
        parcel.readSerializable() as BigDecimal?, parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<MultiRouteData>().createFromParcel(parcel),
        parcel.readInt() != 0

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
        parcel.writeString(gasLimit)
        parcel.writeString(value)
        parcel.writeString(data)
        // Writes 0 when the object is absent, or 1 followed by the object's own fields, so the
        // reader knows whether to call the creator.
        if (allowanceData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            allowanceData.writeToParcel(parcel, flags)
        }
        parcel.writeString(gasPrice)
        parcel.writeLong(txId)
        // BigDecimal is Serializable, so nonce round-trips through writeSerializable and
        // readSerializable, including when it is null.
        parcel.writeSerializable(nonce)
        parcel.writeString(txlink)
        if (multiRouteData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            multiRouteData.writeToParcel(parcel, flags)
        }
        // Writes 1 for true and 0 for false.
        parcel.writeInt(if (isOnlyAllowanceTx) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionParams> {
        override fun createFromParcel(parcel: Parcel): TransactionParams {
            return TransactionParams(parcel)
        }

        override fun newArray(size: Int): Array<TransactionParams?> {
            return arrayOfNulls(size)
        }
    }

}
