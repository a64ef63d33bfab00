/*
 * Holds one validator record as Gson parses it from JSON, under keys such as address, total_stake
 * and uptime_percentage, and carries it between Android components as a Parcelable. equals,
 * hashCode and toString are written by hand over the same nine fields. writeToParcel and the
 * Parcel constructor must keep those fields in one shared order.
 */
package app.staking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class UnifrontHarmonyValidator(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("address")
    val operatorAddress: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("identity")
    val identity: String,
    @SerializedName("apr")
    val apr: BigDecimal,
    @SerializedName("logoUrl")
    val logoUrl: String?,
    @SerializedName("total_stake")
    val totalStake: String,
    @SerializedName("uptime_percentage")
    val uptimePercent: BigDecimal,
    @SerializedName("active_stake")
    val activeStake: Boolean
) : Parcelable {

    /**
     * Compares every field. apr and uptimePercent use BigDecimal.equals, which also compares
     * scale, so 1.0 and 1.00 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnifrontHarmonyValidator) return false

        if (active != other.active) return false
        if (operatorAddress != other.operatorAddress) return false
        if (name != other.name) return false
        if (identity != other.identity) return false
        if (apr != other.apr) return false
        if (logoUrl != other.logoUrl) return false
        if (totalStake != other.totalStake) return false
        if (uptimePercent != other.uptimePercent) return false
        if (activeStake != other.activeStake) return false

        return true
    }

    /**
     * Folds each field in with multiplier 31, with booleans as 1 or 0. A null logoUrl hashes to 0
     * through Kotlin's nullable hashCode, which keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = if (active) 1 else 0
        result = 31 * result + operatorAddress.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + identity.hashCode()
        result = 31 * result + apr.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + totalStake.hashCode()
        result = 31 * result + uptimePercent.hashCode()
        result = 31 * result + (if (activeStake) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UnifrontHarmonyValidator(active=$active, operatorAddress=$operatorAddress, name=$name, identity=$identity, apr=$apr, logoUrl=$logoUrl, totalStake=$totalStake, uptimePercent=$uptimePercent, activeStake=$activeStake)"
    }


    /**
     * Reads in writeToParcel's order. logoUrl is the only string allowed to come back null; every
     * other string is asserted non-null with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0,
    )

    /**
     * Writes the fields in the order the Parcel constructor reads them; changing the order on only
     * one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(operatorAddress)
        parcel.writeString(name)
        parcel.writeString(identity)
        parcel.writeSerializable(apr)
        parcel.writeString(logoUrl)
        parcel.writeString(totalStake)
        parcel.writeSerializable(uptimePercent)
        parcel.writeInt(if (activeStake) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnifrontHarmonyValidator> {
        override fun createFromParcel(parcel: Parcel): UnifrontHarmonyValidator {
            return UnifrontHarmonyValidator(parcel)
        }

        override fun newArray(size: Int): Array<UnifrontHarmonyValidator?> {
            return arrayOfNulls(size)
        }
    }
}
