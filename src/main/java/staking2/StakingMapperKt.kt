/*
 * Converts the staking models returned for Cosmos-style, MATIC and Harmony networks into the
 * shared Validator, StakeValidators and Delegation shapes, and resolves which StakingNetwork a
 * source id, denom or chain belongs to. The list mappers build Validators, and toStakeInfo turns a
 * Validator into the CosmosValidators.Validator that every Delegation builder here stores as
 * validatorDetails. Unbonding days are fixed in the mappers: 4 for MATIC and 7 for Harmony.
 * Nullable receivers yield empty lists, an empty summary or null rather than throwing.
 */
package staking2

import app.chain2.Chain
import app.common.listitem.CoinNetwork
import app.staking.CosmosValidators
import app.staking.EthereumDelegations
import app.staking.EthereumValidators
import app.staking.HarmonyValidatorDetail
import app.staking.HarmonyValidatorDetailListType
import app.staking.StakeDelegation
import app.staking.StakeDelegation.Delegation
import app.staking.StakeValidators
import app.staking.StakeValidators.Validator
import app.staking.UnifrontHarmonyValidator
import app.staking.UnifrontHarmonyValidators
import app.wallet.util.formatRate
import app.wallet.util.zero
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.roundedOrZero
import app.wallet.util.truncateToDigits
import app.wallet.util.withDefaultScale
import com.rentenix.chain.generic.data.TransactionResponse
import harmony.HarmonyDelegation
import harmony.StringApiResponse
import java.math.BigDecimal
import staking2.StakingNetwork.BAND
import staking2.StakingNetwork.EVMEDOR
import staking2.StakingNetwork.HARMONY
import staking2.StakingNetwork.KAVA
import staking2.StakingNetwork.MATIC
import staking2.StakingNetwork.NONE
import staking2.StakingNetwork.TERRA
import staking2.StakingNetwork.TORRENIX

/**
 * Returns the first chain whose stakingNetwork() matches, or null when none does.
 */
fun findChainForStakeType(stakeType: StakingNetwork, chains: List<Chain>): Chain? {
  return chains.find { it.stakingNetwork() == stakeType }
}

fun StakingNetwork.chainForStakeType(chains: List<Chain>): Chain? = findChainForStakeType(this, chains)

/**
 * Only TORRENIX has a nonzero minimum, 250; every other network returns 0.
 */
fun minimumStakeAmount(stakeType: StakingNetwork): Int = when (stakeType) {
  StakingNetwork.TORRENIX -> 250
  else -> 0
}

/**
 * Null and every network other than HARMONY, MATIC and TORRENIX give 0, so anything multiplied by
 * the result becomes 0 for them.
 */
fun multiplierFor(stakeType: StakingNetwork?): Int {
  return when (stakeType) {
    StakingNetwork.HARMONY -> 100
    StakingNetwork.MATIC -> 1
    StakingNetwork.TORRENIX -> 10
    else -> 0
  }
}

/**
 * Lets a nullable Int be read as a network; it delegates to coinFromSourceId, so null gives NONE.
 */
val Int?.coinFromSourceId: StakingNetwork get() = coinFromSourceId(this)

/**
 * Unlisted ids and null fall through to NONE; for example, 60 gives MATIC and 61 gives NONE.
 */
fun coinFromSourceId(source: Int?): StakingNetwork {
  return when (source) {
    459 -> KAVA
    330 -> TERRA
    494 -> BAND
    1023 -> HARMONY
    313 -> TORRENIX
    483 -> EVMEDOR
    60 -> MATIC
    else -> NONE
  }
}

/**
 * Compares against coinSymbol, not the enum name, ignoring case; for example, "one" gives HARMONY,
 * while "harmony" matches nothing and returns null.
 */
fun coinFromDenom(denom: String): StakingNetwork? {
  return StakingNetwork.values().find {
    denom.equals(it.coinSymbol, ignoreCase = true)
  }
}

fun isTorrenix(stakeType: StakingNetwork?): Boolean = stakeType == TORRENIX

/**
 * Null strings become empty strings, a null commissionPercent becomes zero maxRate, and
 * tokenCurrencyRate is always 0.0, so callers must supply the rate elsewhere.
 */
fun StakeValidators.Validator.toStakeInfo() = CosmosValidators.Validator(
  operatorAddress = this.contractAddress ?: "",
  tokens = this.tokens ?: "",
  description = CosmosValidators.Validator.Description(moniker = name ?: ""),
  imageUrl = imageUrl ?: "",
  apr = apr,
  commission = CosmosValidators.Validator.Commission(
    rate = CosmosValidators.Validator.CommissionRate(
      maxRate = commissionPercent.orZero()
    )
  ),
  delegatorShares = delegatedStake,
  tokenCurrencyRate = 0.0,
  activeStake = activeStake,
  upTime = uptimePercent,
  stakeType = stakeType,
  _unbondingDays = getUnbondingDays(),
)

/**
 * Both the staked balance and the single reward entry take the chain's denom and decimals, and
 * delegatedStake is always zero for Harmony positions.
 */
fun HarmonyDelegation.toHarmonyPosition(
  tokenCurrencyRate: String,
  detail: StakeValidators.Validator,
  chain: Chain
) = Delegation(
  accountAddress = delegatorAddress,
  validatorAddress = validatorAddress,
  delegatedStake = zero,
  balance = Delegation.Balance(
    denom = chain.denom,
    amount = amount.toString(),
    decimals = chain.decimals
  ),
  tokenCurrencyRate = tokenCurrencyRate,
  validatorDetails = detail.toStakeInfo(),
  rewardsDetails = Delegation.RewardsDetails(
    validatorAddress = validatorAddress,
    reward = listOf(
      Delegation.RewardsDetails.Reward(
        denom = chain.denom,
        amount = reward.toString(),
        decimals = chain.decimals
      )
    )
  ),
  stakingNetwork = HARMONY,
)

/**
 * Denom and decimals always come from MATIC_MAIN_NET, whatever the delegation holds.
 * delegatedStake carries claimedReward, and validatorDetails passes through toMaticDetail and then
 * toStakeInfo.
 */
fun EthereumDelegations.Delegation.toMaticPosition(): Delegation {
  return Delegation(
    accountAddress = address,
    validatorAddress = validatorDetails.contractAddress,
    delegatedStake = BigDecimal(claimedReward.toString()),
    balance = Delegation.Balance(
      denom = CoinNetwork.MATIC_MAIN_NET.denom,
      amount = stake.toString(),
      decimals = CoinNetwork.MATIC_MAIN_NET.decimals
    ),
    tokenCurrencyRate = tokenCurrencyRate.formatRate(),
    validatorDetails = validatorDetails.toMaticDetail().toStakeInfo(),
    rewardsDetails = Delegation.RewardsDetails(
      validatorAddress = validatorDetails.contractAddress,
      reward = listOf(
        Delegation.RewardsDetails.Reward(
          denom = CoinNetwork.MATIC_MAIN_NET.denom,
          amount = this.rewards.toString(),
          decimals = CoinNetwork.MATIC_MAIN_NET.decimals
        )
      )
    ),
    stakingNetwork = MATIC,
    canWithdraw = canWithdraw,
    nonceId = nonce
  )
}

/**
 * apr starts at the summary's own value, or zero, and is raised by the map lambdas to the highest
 * validator apr in either list. Kotlin evaluates call arguments in written order, so apr is
 * rounded only after both lists are mapped; for example, a summary apr of 5 with validator aprs 4
 * and 7 gives 7.
 */
fun EthereumDelegations?.toStakingSummary(): StakeDelegation {
  var apr = this?.apr.orZero()
  return StakeDelegation(
    delegations = this?.delegations?.map {
      if (it.validatorDetails.apr > apr) apr = it.validatorDetails.apr
      it.toMaticPosition()
    }.orEmpty(),
    unboundDelegations = this?.unboundDelegations?.map {
      if (it.validatorDetails.apr > apr) apr = it.validatorDetails.apr
      it.toMaticPosition()
    }.orEmpty(),
    apr = apr.roundedOrZero(),
    tokenCurrencyRate = this?.tokenCurrencyRate,
    logoUrl = this?.logoUrl,
    totalStake = this?.stakedValue
  )
}

/**
 * Yields null when either the response or its result is null.
 */
fun StringApiResponse?.toTransactionResponse(chain: Chain): TransactionResponse? {
  return this?.result?.let { TransactionResponse(it, chain.explorerUrl) }
}

/**
 * Unlike toHarmonyPosition, the balance uses the caller's amount instead of the delegation's, and
 * no rewards are attached.
 */
fun HarmonyDelegation.toCoinPositionWithAmount(
  tokenCurrencyRate: String,
  detail: StakeValidators.Validator,
  amount: BigDecimal,
  chain: Chain
) = Delegation(
  accountAddress = delegatorAddress,
  validatorAddress = validatorAddress,
  delegatedStake = zero,
  balance = Delegation.Balance(
    denom = chain.denom,
    amount = amount.toString(),
    decimals = chain.decimals
  ),
  tokenCurrencyRate = tokenCurrencyRate,
  validatorDetails = detail.toStakeInfo(),
  rewardsDetails = null,
  stakingNetwork = HARMONY,
)

/**
 * totalAmount is truncated to 2 digits, and apr comes from getEffectiveApr rather than the raw apr
 * field.
 */
fun CosmosValidators.Validator.toStakeValidator(stakeType: StakingNetwork): Validator {
  return Validator(
    stakingNetwork = stakeType,
    moniker = description.moniker,
    address = operatorAddress,
    totalAmount = delegatorShares.truncateToDigits(2),
    imageUrl = imageUrl,
    apr = getEffectiveApr(),
    upTime = upTime,
    commissionPercent = commission?.commissionRates?.maxRate,
    activeStake = activeStake,
    unbondingDays = getUnbondingDays()
  )
}

/**
 * totalAmount and claimableReward come straight from the validator's delegatedStake and
 * totalReward, with unbonding fixed at 4 days.
 */
fun EthereumDelegations.Delegation.ValidatorDetails.toMaticDetail(): Validator {
  return Validator(
    stakingNetwork = MATIC,
    moniker = name,
    identity = description,
    address = contractAddress,
    totalAmount = this.delegatedStake,
    claimableReward = this.totalReward,
    imageUrl = logoUrl,
    apr = apr,
    commissionPercent = this.commissionPercent,
    activeStake = this.activeStake,
    unbondingDays = 4
  )
}

/**
 * Harmony detail entries have activeStake false, no totalAmount, and apr and logo only when the
 * caller passes them; the defaults leave both null.
 */
fun HarmonyValidatorDetail.toValidatorDetail(
  logoUrl: String? = null,
  apr: BigDecimal? = null
): Validator {
  return Validator(
    stakingNetwork = HARMONY,
    moniker = info.name,
    identity = info.description,
    address = info.operatorAddress,
    claimableReward = this.lifeTime.totalReward,
    imageUrl = logoUrl,
    apr = apr,
    activeStake = false,
    unbondingDays = 7
  )
}

/**
 * A null list or result gives an empty StakeValidators with a count of 0.
 */
fun HarmonyValidatorDetailListType?.toValidatorList(): StakeValidators {
  val validators = this?.result?.map { it.toValidatorDetail() }.orEmpty()
  return StakeValidators(
    validators = validators,
    validatorsCount = validators.count()
  )
}

/**
 * Same empty-list handling as toValidatorList, but each entry goes through toHarmonyDetail.
 */
fun UnifrontHarmonyValidators?.toHarmonyList(): StakeValidators {
  val validators = this?.validators?.map { it.toHarmonyDetail() }.orEmpty()
  return StakeValidators(
    validators = validators,
    validatorsCount = validators.count()
  )
}

/**
 * isTreasury takes the active flag. totalStake is a string that parseOrZero converts before
 * withDefaultScale sets its scale.
 */
fun UnifrontHarmonyValidator.toHarmonyDetail(): Validator {
  return Validator(
    stakingNetwork = HARMONY,
    isTreasury = active,
    moniker = name,
    identity = identity,
    totalAmount = totalStake.parseOrZero().withDefaultScale(),
    address = operatorAddress,
    claimableReward = null,
    imageUrl = logoUrl,
    apr = apr,
    upTime = uptimePercent,
    activeStake = activeStake,
    unbondingDays = 7
  )
}

/**
 * Each MATIC validator's uptimePercent string is parsed with parseOrZero, and delegatedStake is
 * truncated to 2 digits like the Cosmos mappers.
 */
fun EthereumValidators.toMaticList(): StakeValidators {
  val validators = map {
    Validator(
      stakingNetwork = MATIC,
      moniker = it.name,
      totalAmount = it.delegatedStake.truncateToDigits(2),
      address = it.contractAddress,
      claimableReward = it.totalReward,
      claimedReward = it.claimedReward,
      imageUrl = it.logoUrl,
      apr = it.apr,
      upTime = it.uptimePercent.parseOrZero(),
      commissionPercent = it.commissionPercent,
      activeStake = it.activeStake,
      unbondingDays = 4
    )
  }
  // Arguments are positional here: the receiver's size goes first, then the list. map keeps one
  // entry per element, so the count matches the list.
  return StakeValidators(
    size,
    validators
  )
}

/**
 * Every validator takes the network resolved from source, so an unknown source labels all of them
 * NONE.
 */
fun CosmosValidators?.toStakeList(source: Int): StakeValidators {
  val validators = this?.validators?.map {
    Validator(
      stakingNetwork = coinFromSourceId(source),
      moniker = it.description.moniker,
      totalAmount = it.delegatorShares.truncateToDigits(2),
      address = it.operatorAddress,
      imageUrl = it.imageUrl,
      apr = it.getEffectiveApr(),
      uptimePercent = it.tokens,
      upTime = it.upTime,
      commissionPercent = it.commission?.commissionRates?.maxRate,
      activeStake = it.activeStake,
    )
  } ?: emptyList()
  // A null receiver or null validators list gives a count of 0 with an empty list.
  return StakeValidators(
    validatorsCount = validators.size,
    validators = validators
  )
}
