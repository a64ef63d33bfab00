package alpaca.model

import analytics.ProtocolType
import app.portfolio.ProtocolStakePosition
import app.wallet.util.toRoundedPlainString
import java.math.BigDecimal

// A protocol pool position as the pool's detail screen and view model read it.

/** The pool's APR or APY, in percent. */
val ProtocolStakePosition.aprRate: BigDecimal get() = depositApy

val ProtocolStakePosition.stakedAmount: String get() = quantity.toRoundedPlainString()

val ProtocolStakePosition.imageUrl: String get() = logoUrl

/** The staked amount's value in the wallet's currency. */
val ProtocolStakePosition.usdValue: BigDecimal get() = totalSupply

/** The rewards earned (in the pool's reward token). */
val ProtocolStakePosition.rewardsAmount: BigDecimal get() = baseSupply

/** The reward token's rate in the wallet's currency. */
val ProtocolStakePosition.currencyRate: String get() = exchangeRate.toPlainString()

/** The protocol's name (ProtocolType.protocolName). */
val ProtocolStakePosition.protocolType: String get() = assetType

val ProtocolStakePosition.underlyingName: String get() = subtitle.orEmpty()
