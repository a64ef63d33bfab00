/*
 * Holds one unstaking entry, an amount and an epoch read from JSON keys "Amount" and "Epoch". It
 * is Parcelable so it can travel between Android components. equals and hashCode use BigDecimal
 * equality, which also compares scale, so 1.0 and 1.00 differ.
 */
package harmony

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class UnstakeData(
    @SerializedName("Amount")
    val amount: BigDecimal,
    @SerializedName("Epoch")
    val epoch: BigDecimal
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnstakeData) return false
        if (amount != other.amount) return false
        if (epoch != other.epoch) return false
        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + epoch.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnstakeData(amount=$amount, epoch=$epoch)"
    }

    /**
     * Write order must match the read order in createFromParcel: amount first, then epoch.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeSerializable(epoch)
    }

    private class UnstakeDataCreator : Parcelable.Creator<UnstakeData> {
        override fun createFromParcel(parcel: Parcel) = UnstakeData(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
        )

        override fun newArray(size: Int): Array<UnstakeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnstakeData> = UnstakeDataCreator()

    }
}
