/*
 * Models a staking account, its active and unbonding delegations and their rewards, as read by
 * Gson through the SerializedName keys and passed between Android components as a Parcel.
 * StakeDelegation holds the lists and sums them into totals, converting each delegation's balance
 * or first reward to fiat or token units. Each total chooses one of two arithmetic paths by the
 * delegation's stakeType: Matic amounts are used as they are, while other networks are first
 * scaled down by their decimals. Each nested type also builds the SpannableText rows that display
 * its values. Every writeToParcel writes fields in the exact order that its matching Parcel
 * constructor or CREATOR reads them, with an int flag before each nullable value.
 */
package app.staking

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.TEN
import app.wallet.util.zero
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.formatBigDecimal
import app.wallet.util.formatFiatString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatRawAmount
import app.wallet.util.formatMinSixDigits
import app.wallet.util.intOrZero
import app.wallet.util.parseOrZero
import app.wallet.util.parseRate
import app.wallet.util.parseScaledDown
import app.wallet.util.safeDivide
import app.wallet.util.toRoundedPlainString
import cc.toCoinInfo
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import staking2.StakingNetwork

/**
 * totalStake is private and is only stored, compared, printed and parceled.
 * isCompleteWithdrawalAllowed has no SerializedName, so Gson matches it by its field name.
 */
data class StakeDelegation(
    @SerializedName("delegations") val delegations: List<Delegation>,
    @SerializedName("unboundDelegations") val unboundDelegations: List<Delegation>,
    @SerializedName("apr") val apr: BigDecimal,
    @SerializedName("quote_rate") val tokenCurrencyRate: BigDecimal? = zero,
    @SerializedName("logoUrl") val logoUrl: String? = "",
    @SerializedName("unboundProgress") val unstakeProgresses: List<UnstakingProgress>? = null,
    @SerializedName("stakedValue") private val totalStake: BigDecimal? = zero,
    val isCompleteWithdrawalAllowed: Boolean = false,
) : Parcelable {
    /**
     * A label-only row. It uses no data from this object and returns a new list on each read.
     */
    val pendingStakeItems: List<SpannableText> get() {
	return listOf(
	    SpannableText(
		textString = "Pending stake",
		color = "222",
		autoCaps = true
	    )
	)
    }

    /**
     * A label-only row, built again on each read like pendingStakeItems.
     */
    val stakedItems: List<SpannableText> get() {
	return listOf(
	    SpannableText(
		textString = "Staked",
		color = "222",
		autoCaps = true
	    )
	)
    }

    /**
     * Sums the fiat value of each active delegation, recomputed on each read. Each value comes
     * back as a rounded string and is parsed again. An empty list gives zero.
     */
    val totalDelegated: BigDecimal get() =
	delegations.fold(zero) { acc, delegation ->
	    val amount = if (delegation.stakeType.isMatic()) {
		// Matic balances are treated as whole tokens: decimals are ignored and the result is
		// rounded to 6 places. The rate must be a valid number for the BigDecimal(String)
		// constructor, or this throws NumberFormatException.
		delegation.tokenQuantity.toFiatValueRounded(delegation.tokenCurrencyRate)
	    } else {
		// Other networks divide the amount by a power of ten from decimals and parse the rate with
		// parseRate before multiplying. The result is rounded to 2 places, so the two paths add
		// values of different precision.
		delegation.tokenQuantity.toFiatValue(delegation.tokenCurrencyRate)
	    }
	    acc + amount.parseOrZero()
	}

    /**
     * Shows totalDelegated formatted by formatBigDecimal as a single row.
     */
    val totalDelegatedItems: List<SpannableText> get() {
	return listOf(
	    SpannableText(
		text = totalDelegated.formatBigDecimal(),
		color = "222",
		autoCaps = true
	    )
	)
    }

    /**
     * Adds the fiat value of unbonding delegations, using the same per-network split as
     * totalDelegated, to the value of each unstaking-progress entry.
     */
    private fun getTotalUnbound(): BigDecimal {
	var total = unboundDelegations.fold(zero) { acc, delegation ->
	    val amount = if (delegation.stakeType.isMatic()) {
		delegation.tokenQuantity.toFiatValueRounded(delegation.tokenCurrencyRate)
	    } else {
		delegation.tokenQuantity.toFiatValue(delegation.tokenCurrencyRate)
	    }
	    acc + amount.parseOrZero()
	}

	// Progress entries use this object's BigDecimal tokenCurrencyRate, not a delegation's string
	// rate. BigDecimal.multiply does not accept null, so the rate must be set whenever an entry
	// exists. A null progress list adds nothing.
	unstakeProgresses?.forEach { item ->
	    total += item.getFiatValue(tokenCurrencyRate)
	}
	return total
    }

    /**
     * Calls getTotalUnbound again on each read, so the sums are not cached.
     */
    val totalUnboundItems: List<SpannableText> get() {
	return listOf(
	    SpannableText(
		text = getTotalUnbound().formatBigDecimal(),
		color = "222",
		autoCaps = true
	    )
	)
    }

    /**
     * Only the first reward entry of each delegation is counted. An empty reward list adds zero.
     */
    val totalRewards: BigDecimal get() {
	// Starts from BigDecimal.ZERO. Each rounded fiat string is parsed back and added.
	var total = BigDecimal.ZERO

	// Matic rewards multiply the raw amount by the rate through toRawFiat. Other networks divide
	// by ten to the power of decimals first through toDisplayFiat. Both round to 6 places before
	// the string is parsed back.
	delegations.forEach { delegation ->
	    val rewardAmount =
		if (delegation.stakeType.isMatic()) {
		    delegation.rewardsDetails?.reward?.firstOrNull()?.toRawFiat(delegation.tokenCurrencyRate)
		} else {
		    delegation.rewardsDetails?.reward?.firstOrNull()?.toDisplayFiat(delegation.tokenCurrencyRate)
		}
	    total = total.add(rewardAmount.parseOrZero())
	}

	return total
    }

    /**
     * Sums rewards in token units, not fiat, so no rate is involved.
     */
    val totalRewardsAmount: BigDecimal get() {
	var total = BigDecimal.ZERO

	// A null rewardsDetails or reward list leaves reward null. Then decimals falls back through
	// intOrZero to 0, and the divisor is TEN.pow(0).
	delegations.forEach { delegation ->
	    val reward = delegation.rewardsDetails?.reward?.firstOrNull()
	    // Matic amounts are taken as they are; other networks are scaled down by 10^decimals
	    val rewardAmount =
		if (delegation.stakeType.isMatic()) {
		    reward?.amount.parseOrZero()
		} else {
		    // Example: amount "2500000" with decimals 6 is divided by TEN.pow(6), which adds 2.5
		    // to the total.
		    reward?.amount.parseOrZero()
			.safeDivide(TEN.pow(reward?.decimals.intOrZero()))
		}
	    total = total.add(rewardAmount)
	}

	return total
    }

    data class Delegation(
	@SerializedName("delegator_address") val delegatorAddress: String,
	@SerializedName("validator_address") val validatorAddress: String,
	@SerializedName("claimedReward") val claimedReward: BigDecimal?,
	@SerializedName("balance") val tokenQuantity: Balance,
	@SerializedName("quote_rate") val tokenCurrencyRate: String,
	@SerializedName("validator_details") val validatorDetails: CosmosValidators.Validator,
	@SerializedName("rewards_details") val rewardsDetails: RewardsDetails?,
	@Transient var stakeType: StakingNetwork = StakingNetwork.NONE,
	@SerializedName("canWithdraw") val canWithdraw: Boolean? = null,
	@SerializedName("nonce") val nonce: String? = null
    ) : Parcelable {

	/** The staked amount, as the rows name it. */
	val balance: Balance get() = tokenQuantity

	/**
	 * The mappers' names: accountAddress (delegatorAddress), delegatedStake (claimedReward),
	 * balance (tokenQuantity), stakingNetwork (stakeType) and nonceId (nonce).
	 */
	constructor(
	    stakingNetwork: StakingNetwork,
	    accountAddress: String,
	    validatorAddress: String,
	    delegatedStake: BigDecimal?,
	    balance: Balance,
	    tokenCurrencyRate: String,
	    validatorDetails: CosmosValidators.Validator,
	    rewardsDetails: RewardsDetails?,
	    canWithdraw: Boolean? = null,
	    nonceId: String? = null
	) : this(
	    accountAddress, validatorAddress, delegatedStake, balance, tokenCurrencyRate,
	    validatorDetails, rewardsDetails, stakingNetwork, canWithdraw, nonceId
	)

	/**
	 * Reads the Parcel in exactly the order writeToParcel writes it, passing values by position to
	 * the primary constructor: claimedReward is third and stakeType eighth. The nested Balance and
	 * Validator values have no null flag, so they are always present.
	 */
	constructor(parcel: Parcel) : this(
	    parcel.readString()!!,
	    parcel.readString()!!,
	    parcel.readSerializable() as BigDecimal?,
	    Balance.CREATOR.createFromParcel(parcel),
	    parcel.readString()!!,
	    CosmosValidators.Validator.CREATOR.createFromParcel(parcel),
	    if (parcel.readInt() == 0) null
	    else RewardsDetails.createFromParcel(parcel),
	    StakingNetwork.CREATOR.createFromParcel(parcel),
	    if (parcel.readInt() == 0) null
	    else parcel.readInt() != 0,
	    parcel.readString()
	)

	/**
	 * Reordering any write here requires the same change in the Parcel constructor, or every later
	 * field is read from the wrong position.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
	    parcel.writeString(delegatorAddress)
	    parcel.writeString(validatorAddress)
	    parcel.writeSerializable(claimedReward)
	    tokenQuantity.writeToParcel(parcel, flags)
	    parcel.writeString(tokenCurrencyRate)
	    validatorDetails.writeToParcel(parcel, flags)
	    // A 0 flag alone means null. A 1 flag is followed by the full RewardsDetails.
	    if (rewardsDetails == null) {
		parcel.writeInt(0)
	    } else {
		parcel.writeInt(1)
		rewardsDetails.writeToParcel(parcel, flags)
	    }
	    stakeType.writeToParcel(parcel, flags)
	    // Example: canWithdraw = false writes 1 then 0, true writes 1 then 1, and null writes only
	    // 0. The reader asks for the second int only after a nonzero flag.
	    if (canWithdraw == null) {
		parcel.writeInt(0)
	    } else {
		parcel.writeInt(1)
		parcel.writeInt(if (canWithdraw) 1 else 0)
	    }
	    parcel.writeString(nonce)
	}

	override fun describeContents(): Int {
	    return 0
	}

	/**
	 * amount stays a string in the token's smallest unit for non-Matic networks. decimals states
	 * how many places to shift it.
	 */
	data class Balance(
	    @SerializedName("denom") val denom: String,
	    @SerializedName("amount") val amount: String,
	    @SerializedName("decimals") val decimals: Int
	) : Parcelable {
	    /**
	     * Reads denom, amount and decimals in the order writeToParcel writes them.
	     */
	    constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt()
	    )

	    /**
	     * Gives the token quantity shifted down by decimals, as used by stakeItems for non-Matic
	     * networks.
	     */
	    fun toDecimalString(): String {
		return amount.parseScaledDown(decimals).toString()
	    }

	    /**
	     * The rate is parsed with parseRate, unlike toFiatValueRounded, which passes the string
	     * straight to BigDecimal.
	     */
	    fun toFiatValue(tokenCurrencyRate: String): String =
		amount.parseAndDivideByPowerOfTen(decimals)
		    .multiply(tokenCurrencyRate.parseRate())
		    .toRoundedPlainString(2)

	    /**
	     * Ignores decimals. Example: amount "10" at rate "0.5" gives "5.000000" with the default
	     * of 6 places.
	     */
	    fun toFiatValueRounded(
		tokenCurrencyRate: String,
		decimalRoundOf: Int = 6
	    ): String =
		amount.parseOrZero()
		    .multiply(BigDecimal(tokenCurrencyRate))
		    .toRoundedPlainString(decimalRoundOf)

	    override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(denom)
		parcel.writeString(amount)
		parcel.writeInt(decimals)
	    }

	    override fun describeContents(): Int {
		return 0
	    }

	    /**
	     * Called directly by Delegation's Parcel constructor and by no null flag, so a Balance
	     * must always follow validatorAddress in the Parcel.
	     */
	    companion object CREATOR : Parcelable.Creator<Balance> {
		override fun createFromParcel(parcel: Parcel): Balance {
		    return Balance(parcel)
		}

		override fun newArray(size: Int): Array<Balance?> {
		    return arrayOfNulls(size)
		}
	    }
	}

	/**
	 * Uses the same per-network split as totalDelegated, so a Matic row carries 6 places and
	 * others 2 before formatFiatString formats it.
	 */
	val balanceItems: List<SpannableText> get() {
	    val value =
		if (stakeType.isMatic())
		    tokenQuantity.toFiatValueRounded(tokenCurrencyRate)
		else
		    tokenQuantity.toFiatValue(tokenCurrencyRate)
	    return listOf(
		SpannableText(
		    text = value.formatFiatString(),
		    color = "111",
		    addSpaceAfter = true
		)
	    )
	}

	/**
	 * The symbol comes from toCoinInfo on stakeType, so it reflects whatever network was assigned
	 * after parsing.
	 */
	val stakeTypeItems: List<SpannableText> get() {
	    return listOf(
		SpannableText(
		    text = stakeType.toCoinInfo().symbol,
		    color = "111"
		)
	    )
	}

	/**
	 * Two rows: an "@" label, then the validator's apr formatted as a percent.
	 */
	val validatorItems: List<SpannableText> get() {
	    return listOf(
		SpannableText(
		    text = "@",
		    color = "222",
		    addSpaceAfter = true
		),
		SpannableText(
		    text = validatorDetails.apr.formatPercent(),
		    color = "111",
		    addSpaceAfter = false
		)
	    )
	}

	/**
	 * Matic shows the stored amount as it is. Other networks shift it down by decimals first. Both
	 * then pass through formatMinSixDigits.
	 */
	val stakeItems: List<SpannableText> get() {
	    return listOf(
		SpannableText(
		    textString = "Stake",
		    color = "222",
		    addSpaceAfter = true,
		),
		SpannableText(
		    text = if (stakeType.isMatic())
			tokenQuantity.amount.formatMinSixDigits()
		    else tokenQuantity.toDecimalString().formatMinSixDigits(),
		    color = "111",
		    addSpaceAfter = true
		)
	    )
	}

	/**
	 * Reads only the first reward entry, as the totals do. When rewardsDetails or its list is
	 * null, the row shows zero followed by the stakeType symbol.
	 */
	val rewardItems: List<SpannableText> get() {
	    val rewards =
		if (stakeType.isMatic())
		    rewardsDetails?.reward
			?.get(0)?.amount?.formatRawAmount()
		else
		    rewardsDetails?.reward
			?.get(0)?.toDisplayAmount()

	    return listOf(
		SpannableText(
		    textString = "Rewards",
		    color = "222",
		    addSpaceAfter = true,
		),
		SpannableText(
		    text = rewards ?: "0 ${stakeType.toCoinInfo().symbol}",
		    color = "111",
		    addSpaceAfter = true
		)
	    )
	}

	/**
	 * Compares every constructor field with equals, except stakeType, which is compared by
	 * reference.
	 */
	override fun equals(other: Any?): Boolean {
	    if (this === other) return true
	    if (other !is Delegation) return false

	    if (delegatorAddress != other.delegatorAddress) return false
	    if (validatorAddress != other.validatorAddress) return false
	    if (claimedReward != other.claimedReward) return false
	    if (tokenQuantity != other.tokenQuantity) return false
	    if (tokenCurrencyRate != other.tokenCurrencyRate) return false
	    if (validatorDetails != other.validatorDetails) return false
	    if (rewardsDetails != other.rewardsDetails) return false
	    if (stakeType !== other.stakeType) return false
	    if (canWithdraw != other.canWithdraw) return false
	    if (nonce != other.nonce) return false

	    return true
	}

	/**
	 * Combines the same fields as equals with the multiplier 31, and each null adds 0. Any field
	 * added to equals must be added here too.
	 */
	override fun hashCode(): Int {
	    var result = delegatorAddress.hashCode()
	    result = 31 * result + validatorAddress.hashCode()
	    result = 31 * result + (claimedReward?.hashCode() ?: 0)
	    result = 31 * result + tokenQuantity.hashCode()
	    result = 31 * result + tokenCurrencyRate.hashCode()
	    result = 31 * result + validatorDetails.hashCode()
	    result = 31 * result + (rewardsDetails?.hashCode() ?: 0)
	    result = 31 * result + stakeType.hashCode()
	    result = 31 * result + (canWithdraw?.hashCode() ?: 0)
	    result = 31 * result + (nonce?.hashCode() ?: 0)
	    return result
	}

	override fun toString(): String {
	    return "Delegation(delegatorAddress=$delegatorAddress, validatorAddress=$validatorAddress, claimedReward=$claimedReward, tokenQuantity=$tokenQuantity, tokenCurrencyRate=$tokenCurrencyRate, validatorDetails=$validatorDetails, rewardsDetails=$rewardsDetails, stakeType=$stakeType, canWithdraw=$canWithdraw, nonce=$nonce)"
	}

	/**
	 * validatorAddress is private and is only parceled and compared. reward may be null, which is
	 * not the same as an empty list.
	 */
	data class RewardsDetails(
	    @SerializedName("validator_address") private val validatorAddress: String,
	    @SerializedName("reward") val reward: List<Reward>?
	) : Parcelable {
	    /**
	     * Reads a flag, then a count, then that many Reward entries. Example: a two-item list is
	     * written as 1, 2 and then both rewards. An empty list is written as 1, 0 and comes back
	     * as an empty list, not null.
	     */
	    constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		if (parcel.readInt() == 0) null
		else mutableListOf<Reward>().apply {
		    repeat(parcel.readInt()) {
			add(Reward.createFromParcel(parcel))
		    }
		}
	    )

	    /**
	     * Mirrors the Parcel constructor: the presence flag, then the size, then each Reward in
	     * list order.
	     */
	    override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(validatorAddress)
		if (reward == null) {
		    parcel.writeInt(0)
		} else {
		    parcel.writeInt(1)
		    parcel.writeInt(reward.size)
		    reward.forEach { item ->
			item.writeToParcel(parcel, flags)
		    }
		}
	    }

	    override fun describeContents(): Int {
		return 0
	    }

	    /**
	     * One reward amount in the smallest unit, with decimals for shifting it. denom is private
	     * and is only parceled and compared.
	     */
	    data class Reward(
		@SerializedName("denom") private val denom: String,
		@SerializedName("amount") val amount: String,
		@SerializedName("decimals") val decimals: Int
	    ) : Parcelable {
		constructor(parcel: Parcel) : this(
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readInt()
		)

		/**
		 * Example: amount "1234567" with decimals 6 is divided by TEN.pow(6), giving "1.234567" at
		 * the default 6 places.
		 */
		fun toDisplayAmount(decimalRoundOf: Int = 6): String =
		    amount.parseOrZero()
			.safeDivide(TEN.pow(decimals))
			.toRoundedPlainString(decimalRoundOf)

		/**
		 * Scales like toDisplayAmount, then multiplies by the rate. The rate is parsed with
		 * parseOrZero here, not with the BigDecimal constructor.
		 */
		fun toDisplayFiat(
		    tokenCurrencyRate: String,
		    decimalRoundOf: Int = 6
		): String =
		    amount.parseOrZero().safeDivide(TEN.pow(decimals))
			.multiply(tokenCurrencyRate.parseOrZero())
			.toRoundedPlainString(decimalRoundOf)

		/**
		 * No scaling by decimals. The rate goes to BigDecimal(String), which throws
		 * NumberFormatException if it is not a number.
		 */
		fun toRawFiat(
		    tokenCurrencyRate: String,
		    decimalRoundOf: Int = 6
		): String =
		    amount.parseOrZero()
			.multiply(BigDecimal(tokenCurrencyRate))
			.toRoundedPlainString(decimalRoundOf)

		/**
		 * Writes denom, amount and decimals in the order the Parcel constructor reads them.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
		    parcel.writeString(denom)
		    parcel.writeString(amount)
		    parcel.writeInt(decimals)
		}

		override fun describeContents(): Int {
		    return 0
		}

		companion object CREATOR : Parcelable.Creator<Reward> {
		    override fun createFromParcel(parcel: Parcel): Reward {
			return Reward(parcel)
		    }

		    override fun newArray(size: Int): Array<Reward?> {
			return arrayOfNulls(size)
		    }
		}
	    }

	    companion object CREATOR : Parcelable.Creator<RewardsDetails> {
		override fun createFromParcel(parcel: Parcel): RewardsDetails {
		    return RewardsDetails(parcel)
		}

		override fun newArray(size: Int): Array<RewardsDetails?> {
		    return arrayOfNulls(size)
		}
	    }
	}

	companion object CREATOR : Parcelable.Creator<Delegation> {
	    override fun createFromParcel(parcel: Parcel): Delegation {
		return Delegation(parcel)
	    }

	    override fun newArray(size: Int): Array<Delegation?> {
		return arrayOfNulls(size)
	    }
	}
    }

    /**
     * One pending unstake. leftBlocks and progress are shown as rows. amount is shifted down by
     * decimals before it is converted to fiat.
     */
    data class UnstakingProgress(
	val leftBlocks: Int,
	private val progress: Float,
	private val amount: BigDecimal,
	private val denom: String,
	private val decimals: Int
    ) : Parcelable {
	/**
	 * amount is cast to a non-null BigDecimal, so the Parcel must hold a value in that position.
	 */
	constructor(parcel: Parcel) : this(
	    parcel.readInt(),
	    parcel.readFloat(),
	    parcel.readSerializable() as BigDecimal,
	    parcel.readString()!!,
	    parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	    parcel.writeInt(leftBlocks)
	    parcel.writeFloat(progress)
	    parcel.writeSerializable(amount)
	    parcel.writeString(denom)
	    parcel.writeInt(decimals)
	}

	override fun describeContents(): Int {
	    return 0
	}

	val blocksLeftItems: List<SpannableText> get() {
	    return listOf(
		SpannableText(
		    textString = "Blocks left",
		    color = "222",
		    addSpaceAfter = true,
		),
		SpannableText(
		    text = leftBlocks.toString(),
		    color = "111",
		    addSpaceAfter = true
		)
	    )
	}

	/**
	 * Converts the Float to a string before formatPercentFromString formats it.
	 */
	val progressItems: List<SpannableText> get() {
	    return listOf(
		SpannableText(
		    textString = "Progress",
		    color = "222",
		    addSpaceAfter = true,
		),
		SpannableText(
		    text = progress.toString().formatPercentFromString(),
		    color = "111",
		    addSpaceAfter = true
		)
	    )
	}

	/**
	 * Multiplies the token quantity, not the raw amount, by the given rate.
	 */
	fun getFiatValue(tokenCurrencyRate: BigDecimal?): BigDecimal {
	    return getTokenQuantity().multiply(tokenCurrencyRate)
	}

	/**
	 * Shifts amount down by decimals through divideByPowerOfTenScaled.
	 */
	fun getTokenQuantity(): BigDecimal =
	    amount.divideByPowerOfTenScaled(decimals)

	override fun equals(other: Any?): Boolean {
	    if (this === other) return true
	    if (other !is UnstakingProgress) return false

	    if (leftBlocks != other.leftBlocks) return false
	    // progress is compared with compareTo, not with ==.
	    if (progress.compareTo(other.progress) != 0) return false
	    if (amount != other.amount) return false
	    if (denom != other.denom) return false
	    if (decimals != other.decimals) return false

	    return true
	}

	override fun hashCode(): Int {
	    var result = leftBlocks
	    result = 31 * result + progress.hashCode()
	    result = 31 * result + amount.hashCode()
	    result = 31 * result + denom.hashCode()
	    result = 31 * result + decimals
	    return result
	}

	override fun toString(): String {
	    return "UnstakingProgress(leftBlocks=$leftBlocks, progress=$progress, amount=$amount, denom=$denom, decimals=$decimals)"
	}

	companion object CREATOR : Parcelable.Creator<UnstakingProgress> {
	    override fun createFromParcel(parcel: Parcel): UnstakingProgress {
		return UnstakingProgress(parcel)
	    }

	    override fun newArray(size: Int): Array<UnstakingProgress?> {
		return arrayOfNulls(size)
	    }
	}
    }

    /**
     * Compares all eight constructor fields, including the private totalStake.
     */
    override fun equals(other: Any?): Boolean {
	if (this === other) return true
	if (other !is StakeDelegation) return false

	if (delegations != other.delegations) return false
	if (unboundDelegations != other.unboundDelegations) return false
	if (apr != other.apr) return false
	if (tokenCurrencyRate != other.tokenCurrencyRate) return false
	if (logoUrl != other.logoUrl) return false
	if (unstakeProgresses != other.unstakeProgresses) return false
	if (totalStake != other.totalStake) return false
	if (isCompleteWithdrawalAllowed != other.isCompleteWithdrawalAllowed) return false

	return true
    }

    override fun hashCode(): Int {
	var result = delegations.hashCode()
	result = 31 * result + unboundDelegations.hashCode()
	result = 31 * result + apr.hashCode()
	result = 31 * result + (tokenCurrencyRate?.hashCode() ?: 0)
	result = 31 * result + (logoUrl?.hashCode() ?: 0)
	result = 31 * result + (unstakeProgresses?.hashCode() ?: 0)
	result = 31 * result + (totalStake?.hashCode() ?: 0)
	result = 31 * result + (if (isCompleteWithdrawalAllowed) 1 else 0)
	return result
    }

    override fun toString(): String {
	return "StakeDelegation(delegations=$delegations, unboundDelegations=$unboundDelegations, " +
		"apr=$apr, tokenCurrencyRate=$tokenCurrencyRate, logoUrl=$logoUrl, " +
		"unstakeProgresses=$unstakeProgresses, totalStake=$totalStake, " +
		"isCompleteWithdrawalAllowed=$isCompleteWithdrawalAllowed)"
    }

    override fun describeContents(): Int {
	return 0
    }

    /**
     * The two delegation lists are non-null, so only their sizes are written before their items.
     * unstakeProgresses gets an extra presence flag so that null and empty stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
	parcel.writeInt(delegations.size)
	delegations.forEach { it.writeToParcel(parcel, flags) }

	parcel.writeInt(unboundDelegations.size)
	unboundDelegations.forEach { it.writeToParcel(parcel, flags) }

	parcel.writeSerializable(apr)
	parcel.writeSerializable(tokenCurrencyRate)
	parcel.writeString(logoUrl)

	if (unstakeProgresses == null) {
	    parcel.writeInt(0)
	} else {
	    parcel.writeInt(1)
	    parcel.writeInt(unstakeProgresses.size)
	    unstakeProgresses.forEach { it.writeToParcel(parcel, flags) }
	}

	parcel.writeSerializable(totalStake)
	// The Boolean is stored as an int: 1 for true, 0 for false.
	parcel.writeInt(if (isCompleteWithdrawalAllowed) 1 else 0)
    }

    /**
     * Kotlin evaluates arguments in the order they appear at the call site, so the order of these
     * named arguments is the order they are read from the Parcel. It must stay the same as the
     * write order in writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<StakeDelegation> {
	override fun createFromParcel(parcel: Parcel): StakeDelegation {
	    return StakeDelegation(
		delegations = mutableListOf<Delegation>().apply {
		    repeat(parcel.readInt()) {
			add(Delegation.createFromParcel(parcel))
		    }
		},
		unboundDelegations = mutableListOf<Delegation>().apply {
		    repeat(parcel.readInt()) {
			add(Delegation.createFromParcel(parcel))
		    }
		},
		apr = parcel.readSerializable() as BigDecimal,
		tokenCurrencyRate = parcel.readSerializable() as BigDecimal?,
		logoUrl = parcel.readString(),
		unstakeProgresses = if (parcel.readInt() == 0) null
		else mutableListOf<UnstakingProgress>().apply {
		    repeat(parcel.readInt()) {
			add(UnstakingProgress.createFromParcel(parcel))
		    }
		},
		totalStake = parcel.readSerializable() as BigDecimal?,
		isCompleteWithdrawalAllowed = parcel.readInt() != 0
	    )
	}

	override fun newArray(size: Int): Array<StakeDelegation?> {
	    return arrayOfNulls(size)
	}
    }
}

/**
 * Wraps StakingNetwork's isMatic property as a call. Every Matic and non-Matic branch in this file
 * goes through it.
 */
private fun StakingNetwork.isMatic(): Boolean = isMatic

/** A staked amount given in whole tokens (MATIC's form). */
fun StakeDelegation.Delegation.Balance.parseDecimalAmount(): BigDecimal = amount.parseOrZero()
