/*
 * Models a validator list decoded from JSON by Gson, with field names taken from SerializedName,
 * and makes every nested type Parcelable so it can be passed between Android components. Each type
 * writes its fields in a fixed order, and its CREATOR reads them back in exactly that order. A
 * nullable commission and the unbonding days are preceded by an int flag, 0 for absent and 1 for
 * present. Validators also derive an effective APR, a default unbonding period and a display row.
 */
package app.staking

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.formatPercent
import app.wallet.util.zero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import staking2.StakingNetwork

data class CosmosValidators(
    @SerializedName("result")
    val validators: List<Validator>) :
        Parcelable {
    companion object CREATOR : Parcelable.Creator<CosmosValidators> {
        override fun createFromParcel(parcel: Parcel): CosmosValidators {
            // Reads the count that writeToParcel wrote first, then that many validator parcels; a
            // count of 0 yields an empty list.
            val validators = ArrayList<Validator>().apply {
                val size = parcel.readInt()
                repeat(size) { add(Validator.CREATOR.createFromParcel(parcel)) }
            }
            return CosmosValidators(
                    validators
            )
        }

        override fun newArray(size: Int): Array<out CosmosValidators?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(validators.size)
            validators.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Gson skips the Transient fields stakeType and _unbondingDays, so JSON never fills them, yet
     * both are still written to and read from the parcel.
     */
    data class Validator(
            @SerializedName("operator_address")
            val operatorAddress: String,
            @SerializedName("tokens")
            val tokens: String, // token value staked
            @SerializedName("description")
            val description: Description,
            @SerializedName("imageUrl")
            val imageUrl: String?,
            @SerializedName("apr")
            val apr: BigDecimal?,
            @SerializedName("commission")
            val commission: Commission? = null,
            @SerializedName("delegator_shares")
            val delegatorShares: BigDecimal? = zero,
            @SerializedName("quote_rate")
            private val tokenCurrencyRate: Double,
            @SerializedName("active_stake")
            val activeStake: Boolean = false,
            @SerializedName("upTime")
            val upTime: BigDecimal? = BigDecimal.ZERO,
            @Transient
            var stakeType: StakingNetwork = StakingNetwork.NONE,
            @Transient
            private var _unbondingDays: Int? = null
        ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Validator> {
            override fun createFromParcel(parcel: Parcel): Validator {
                // The argument order must match the write order in writeToParcel field by field. A
                // Commission or the day count is read only when the flag int before it is
                // non-zero.
                return Validator(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Description.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        if (parcel.readInt() == 0) null else Commission.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readDouble(),
                        parcel.readInt() != 0,
                        parcel.readSerializable() as BigDecimal?,
                        StakingNetwork.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<out Validator?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Falls back to the commission's maxRate when apr is null: with apr null and maxRate 0.20
         * it returns 0.20, and it returns null when both are missing.
         */
        fun getEffectiveApr(): BigDecimal? = apr ?: getCommissionMaxRate()

        fun getCommissionMaxRate(): BigDecimal? = commission?.rate?.maxRate

        /**
         * Returns 21 when no unbonding day count is set.
         */
        fun getUnbondingDays() = _unbondingDays ?: 21

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(operatorAddress)
                writeString(tokens)
                description.writeToParcel(dest, flags)
                writeString(imageUrl)
                writeSerializable(apr)
                // Writes flag 1 followed by the commission's parcel, or only 0 when it is absent,
                // so the reader knows whether a Commission follows.
                if (commission == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    commission.writeToParcel(dest, flags)
                }
                writeSerializable(delegatorShares)
                writeDouble(tokenCurrencyRate)
                // The boolean is stored as an int and read back as true for any non-zero value.
                writeInt(if (activeStake) 1 else 0)
                writeSerializable(upTime)
                stakeType.writeToParcel(dest, flags)
                 // Uses the same flag scheme: 0 alone for null, or 1 followed by the day count, so
                 // 14 is written as 1 then 14.
                 _unbondingDays.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
        }
        override fun describeContents(): Int = 0

        /**
         * Shows apr itself, not the effective APR, formatted by formatPercent after an @ sign in
         * one bold SpannableText.
         */
        fun toInfoItems(): List<SpannableText> = listOf(SpannableText("@ ${apr?.let { it.formatPercent() }}", textColor = "111", isBold = true))

        /**
         * Its parcel is a single string, and reading it back throws a NullPointerException if that
         * string is null.
         */
        data class Description(
                @SerializedName("moniker")
                val moniker: String
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Description> {
                override fun createFromParcel(parcel: Parcel): Description {
                    return Description(
                            parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<out Description?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeString(moniker)
                }
            }
        }

        /**
         * commissionRates returns the same object as rate, and the parcel holds only the rate's
         * own fields.
         */
        data class Commission(
            @SerializedName("commission_rates")
            val rate: CommissionRate
        ) : Parcelable {
            val commissionRates: CommissionRate get() = rate

            companion object CREATOR : Parcelable.Creator<Commission> {
                override fun createFromParcel(parcel: Parcel): Commission {
                    return Commission(
                            CommissionRate.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<out Commission?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    rate.writeToParcel(dest, flags)
                }
            }
        }
        /**
         * value may be null and is written with writeSerializable; maxRate is cast to a non-null
         * BigDecimal on read, so a null there throws at the cast.
         */
        data class CommissionRate(
                @SerializedName("rate")
                val value: BigDecimal? = zero,
                @SerializedName("max_rate")
                val maxRate: BigDecimal
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<CommissionRate> {
                override fun createFromParcel(parcel: Parcel): CommissionRate {
                    return CommissionRate(
                            parcel.readSerializable() as BigDecimal?,
                            parcel.readSerializable() as BigDecimal
                    )
                }

                override fun newArray(size: Int): Array<out CommissionRate?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeSerializable(value)
                    writeSerializable(maxRate)
                }
            }
        }

    }
}
