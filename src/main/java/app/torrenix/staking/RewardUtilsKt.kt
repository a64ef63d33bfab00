/*
 * Helpers over a validator list that may be null: the highest apy, or zero, and a summary of the
 * converted validators.
 */
package app.torrenix.staking

import app.staking.StakeValidators
import app.wallet.util.orZero

internal fun List<TorrenixValidator>?.maxBalance() = this?.maxOfOrNull { it.apy }.orZero()

internal fun List<TorrenixValidator>?.toRewardSummary() = this?.map {
  it.toValidatorInfo()
}.orEmpty().let {
  StakeValidators(
    validatorsCount = it.count(),
    validators = it
  )
}
