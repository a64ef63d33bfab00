/*
 * Holds one delegation from a delegator to a validator, with its amount, reward and pending
 * undelegations. Gson maps it from JSON by the serialized names, and it travels between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order, or reading
 * a parcel breaks.
 */
package harmony

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class HarmonyDelegation(
    @SerializedName("Undelegations")
    val unstakeDatas: List<UnstakeData>,
    @SerializedName("validator_address")
    val validatorAddress: String,
    @SerializedName("delegator_address")
    val delegatorAddress: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("reward")
    val reward: BigDecimal
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HarmonyDelegation> {
            override fun createFromParcel(parcel: Parcel): HarmonyDelegation {
                // The undelegation count is written first, so it is read first to learn how many
                // UnstakeData entries follow.
                val size = parcel.readInt()
                val list = ArrayList<UnstakeData>(size)
                repeat(size) {
                    list.add(UnstakeData.CREATOR.createFromParcel(parcel))
                }
                // The other fields are read in the same order writeToParcel wrote them. The !! and
                // casts throw if the parcel does not match.
                return HarmonyDelegation(
                    unstakeDatas = list,
                    validatorAddress = parcel.readString()!!,
                    delegatorAddress = parcel.readString()!!,
                    amount = parcel.readSerializable() as BigDecimal,
                    reward = parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<HarmonyDelegation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unstakeDatas.size)
        unstakeDatas.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(validatorAddress)
        parcel.writeString(delegatorAddress)
        // Parcel has no decimal type, so BigDecimal goes through Serializable and keeps its full
        // precision.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(reward)
    }
}
