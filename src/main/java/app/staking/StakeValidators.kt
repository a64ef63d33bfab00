/*
 * Models a list of staking validators that Gson parses from JSON and that Android components pass
 * around as a Parcelable. The outer class writes a separate size value, then the list length, then
 * each Validator's own record, and its parcel constructor reads that same sequence back. A
 * Validator can be built from JSON using the serialized names, from a parcel, or through the
 * mapper constructor that maps its arguments onto the primary fields. Both parcel paths work only
 * while writeToParcel and the Parcel constructor agree, field for field, on order and presence
 * flags.
 */
package app.staking

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.formatPercent
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import staking2.StakingNetwork

data class StakeValidators(
    val size: Int,
    val validators: List<Validator>
) : Parcelable {

    /**
     * Reads the size value first, then the element count, which repeat uses to rebuild exactly
     * that many Validators from the same parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        arrayListOf<Validator>().apply {
            repeat(parcel.readInt()) { add(Validator(parcel)) }
        },
    )

    /**
     * Takes the list first and the count second and swaps them into the primary constructor; size
     * comes from the caller and is not checked against validators.size.
     */
    constructor(validators: List<Validator>, validatorsCount: Int) : this(validatorsCount, validators)

    data class Validator(
        @Transient val stakeType: StakingNetwork = StakingNetwork.NONE,
        @SerializedName("active")
        val active: Boolean = false,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("contractAddress")
        val contractAddress: String? = "",
        @SerializedName("delegatedStake")
        val delegatedStake: BigDecimal = BigDecimal.ZERO,
        @SerializedName("totalReward")
        val totalReward: Double? = 0.0,
        @SerializedName("claimedReward")
        val claimedReward: Double? = 0.0,
        @SerializedName("min_self_delegation")
        val minSelfDelegation: String? = "",
        @SerializedName("imageUrl")
        val imageUrl: String? = "",
        @SerializedName("apr")
        val apr: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("tokens")
        val tokens: String? = "",
        @SerializedName("uptimePercent")
        val uptimePercent: BigDecimal? = null,
        @SerializedName("commissionPercent")
        val commissionPercent: BigDecimal? = null,
        @SerializedName("active_stake")
        val activeStake: Boolean = false,
        private val _unbondingDays: Int? = null
    ) : Parcelable {

        // Each read matches one write in writeToParcel, in the same order. delegatedStake is cast
        // to non-null BigDecimal because it is always written non-null. For the Double and Int
        // fields the presence flag is checked first, so a flag of 0 for totalReward yields null
        // without consuming a Double.
        constructor(parcel: Parcel) : this(
            StakingNetwork.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as BigDecimal,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * The mappers' names for the fields: network, moniker (name), identity (description),
         * address (contractAddress), totalAmount (delegatedStake), claimableReward (totalReward),
         * isTreasury (active), upTime (uptimePercent) and the uptime text kept in tokens.
         */
        constructor(
            stakingNetwork: StakingNetwork,
            moniker: String?,
            address: String?,
            apr: BigDecimal?,
            activeStake: Boolean,
            imageUrl: String? = "",
            isTreasury: Boolean = false,
            identity: String? = "",
            totalAmount: BigDecimal? = null,
            claimableReward: Double? = 0.0,
            claimedReward: Double? = 0.0,
            upTime: BigDecimal? = null,
            uptimePercent: String? = "",
            commissionPercent: BigDecimal? = null,
            unbondingDays: Int? = null
        ) : this(
            stakingNetwork, isTreasury, moniker, identity, address, totalAmount ?: BigDecimal.ZERO,
            claimableReward, claimedReward, "", imageUrl, apr, uptimePercent, upTime,
            commissionPercent, activeStake, unbondingDays
        )

        // Returns the stored value, or 21 when none was given, so callers always get a number.
        fun getUnbondingDays(): Int {
            return _unbondingDays ?: 21
        }

        // Recomputed on each access as a single SpannableText: "@" followed by apr formatted with
        // formatPercent, with a space requested after it.
        val aprLabels: List<SpannableText>
            get() {
                return listOf(
                    SpannableText(
                        text = "@${apr?.formatPercent()}",
                        color = "111",
                        addSpaceAfter = true
                    )
                )
            }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            stakeType.writeToParcel(parcel, flags)
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeString(contractAddress)
            parcel.writeSerializable(delegatedStake)
            // Nullable values are preceded by a 0/1 presence flag
            if (totalReward == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(totalReward)
            }
            if (claimedReward == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(claimedReward)
            }
            // Strings and the nullable BigDecimals carry null through Parcel's own writeString and
            // writeSerializable encoding, so they need no separate flag.
            parcel.writeString(minSelfDelegation)
            parcel.writeString(imageUrl)
            parcel.writeSerializable(apr)
            parcel.writeString(tokens)
            parcel.writeSerializable(uptimePercent)
            parcel.writeSerializable(commissionPercent)
            parcel.writeInt(if (activeStake) 1 else 0)
            // The raw nullable value is written rather than getUnbondingDays(), so a missing value
            // is still null after the round trip and the fallback still applies.
            if (_unbondingDays == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(_unbondingDays)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Validator> {
            override fun createFromParcel(parcel: Parcel): Validator {
                return Validator(parcel)
            }

            override fun newArray(size: Int): Array<Validator?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * For example, size 50 with two validators writes 50, then 2, then the two records back to
     * back; the reading constructor depends on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        parcel.writeInt(validators.size)
        validators.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StakeValidators> {
        override fun createFromParcel(parcel: Parcel): StakeValidators {
            return StakeValidators(parcel)
        }

        override fun newArray(size: Int): Array<StakeValidators?> {
            return arrayOfNulls(size)
        }
    }

}
