/*
 * Gives the protocol position models (Aave, Compound, Balancer, Curve, Yearn/iEarn, Kava CDP,
 * staking, Alpaca, liquidity pools) extension members. Most bodies hand back one existing member
 * or call one builder on it, so callers read them without touching the models. A few build or
 * derive a value here: the debt row, the APR row, the staking decimals, the native chain and the
 * null-safe vault list. Nothing is cached: each custom getter runs its body on every read, so
 * builder-backed properties call their builder again each time. The file holds no state and needs
 * no call order.
 */
package app.home.positions

import aave.AaveBalance
import aave.AaveBalances
import aave.AaveData
import alpaca.model.AlpacaPosition
import alpaca.model.AlpacaPositionsData
import app.balances.BalancerCardsDetail
import app.dex.data.LiquidityPoolData
import app.dex.data.PancakePoolData
import app.earn.model.IEarnAllDetails
import app.liquidity3.LiquidityPoolInfo
import app.portfolio.PositionList
import app.balances.BalancerResponse
import app.common.listitem.SpannableText
import app.compound.CompoundResponse
import app.chain2.Chain
import app.cosmos.CdpDetails
import app.cosmos.Collateral
import app.cosmos.Debt
import app.curve.Pool
import app.curve.UnderlyingItem
import app.earn.model.EarnVaultData
import app.earn.model.IEarnBalance
import app.earn.model.IEarnData
import app.earn.model.VaultBalance
import app.liquidity.LiquidityToken
import app.staking.CosmosValidators
import app.staking.StakeCoin
import app.staking.StakeDelegation
import app.wallet.util.formatPercent
import app.wallet.util.toRoundedPlainString

/*
 * The position models' rows under the names DefiItemMapper reads them by.
 */

// Aave
internal fun AaveBalance.interestTickerRowsPlaceholder() = buildTickerItems()
/**
 * The currency symbol passes through unchanged to buildQuoteItems.
 */
internal fun AaveBalance.getQuoteItems(currencySymbol: String) = buildQuoteItems(currencySymbol)
internal val AaveBalance.darkTickerSymbol get() = pegContractTickerSymbol

// Compound: the section heading and the account's balances
internal val CompoundResponse.Data.compoundItems get() = portalItems
/**
 * Shares the name compoundItems with the Data extension above. The receiver's static type picks
 * which one runs: the account's balances here, portalItems on Data.
 */
internal val CompoundResponse.Data.Compound.compoundItems get() = balances

// Balancer
internal val BalancerResponse.Result.Balancer.Balance.Pool.totalValue get() = tokenCurrencyValue
internal fun BalancerResponse.Result.Balancer.Balance.Pool.getBalanceItems(currencySymbol: String) = toDisplayItems(currencySymbol)
/**
 * Unlike getBalanceItems, this takes no currency and returns the pool's shareDisplayItems as they
 * are.
 */
internal fun BalancerResponse.Result.Balancer.Balance.Pool.getPlaceholderItems() = shareDisplayItems

// Curve
internal val Pool.name get() = contractName
internal fun Pool.getBalanceItems(currencySymbol: String) = buildItems(currencySymbol)
/**
 * Declared as a property, yet every read calls buildSummaryItems again.
 */
internal val Pool.detailItems get() = buildSummaryItems()
internal val UnderlyingItem.symbol get() = contractTickerSymbol
internal val UnderlyingItem.displayItems get() = buildBalanceItems()
internal val UnderlyingItem.tickerDisplayItems get() = buildTickerItems()
internal val UnderlyingItem.placeholderItems get() = buildSeparatorItems()

// Yearn / iEarn
internal val IEarnData.positiveBalances get() = getPositiveBalances()
internal val IEarnBalance.summaryItems get() = getSummaryItems()
internal val EarnVaultData.total get() = getTotal()
internal val EarnVaultData.positiveVaults get() = getPositiveVaults()
internal val IEarnData.totalBalance get() = getTotalBalance()
internal val VaultBalance.balances get() = buildUnderlyingSymbolItems()
internal fun VaultBalance.getCurrencyItems(currencySymbol: String) = buildCurrencyValueItems(currencySymbol)

// Kava CDP
internal val Collateral.amountText get() = toDisplayItem()
/**
 * amountText and valueText both come from the same toDisplayItem() call, so they return the same
 * item.
 */
internal val Collateral.valueText get() = toDisplayItem()
internal val Collateral.symbol get() = tokenName
internal val CdpDetails.debt get() = debtPayback
/**
 * One row: debtValue as toRoundedPlainString renders it, a space, then tokenName. For example, a
 * USDX debt shows its rounded amount followed by " USDX".
 */
internal val Debt.displayItems
    get() = listOf(SpannableText(text = "${debtValue.toRoundedPlainString()} $tokenName", color = "111"))

// Liquidity pools
internal val LiquidityToken.symbol: String? get() = tickerSymbol

// Staking: the APR row, validator names and logos, and the withdrawals still unbonding
internal fun StakeDelegation.getApr() = listOf(
    SpannableText(label = "APR", color = "222"),
    SpannableText(text = " ${apr.formatPercent()}", color = "111")
)
internal val StakeDelegation.totalUnbound get() = pendingStakeItems
/**
 * Both completeWithdrawalAllowed and unboundProgress read unstakeProgresses.
 */
internal val StakeDelegation.completeWithdrawalAllowed get() = unstakeProgresses
internal val StakeDelegation.unboundProgress get() = unstakeProgresses
/**
 * Only the first delegation is read. An empty delegation list, or a null anywhere along the chain,
 * gives 0.
 */
internal val StakeDelegation.decimals get() = delegations.firstOrNull()?.balance?.decimals ?: 0
internal val StakeDelegation.UnstakingProgress.blockHeight get() = leftBlocks
/**
 * The decimals argument is ignored, so any value passed gives the same getTokenQuantity() result.
 */
internal fun StakeDelegation.UnstakingProgress.getAmount(@Suppress("UNUSED_PARAMETER") decimals: Int) = getTokenQuantity()
internal val StakeDelegation.UnstakingProgress.detailItems get() = blocksLeftItems
internal val StakeDelegation.UnstakingProgress.amountItems get() = progressItems
internal val CosmosValidators.Validator.info get() = description
internal val CosmosValidators.Validator.Description.name get() = moniker
internal val CosmosValidators.Validator.logo get() = imageUrl
internal val StakeCoin.ticker get() = symbol
internal val StakeCoin.iconRes get() = coinIconId

/** The main net whose own coin the stakeable denoms leave out. */
internal fun Chain.Companion.nativeChain(): Chain = mainChain

// The sections' totals and counts as the positions screen reads them
internal val AaveData.summary get() = aave
/**
 * getTotalQuote runs on every read of totalValue.
 */
internal val AaveBalances.totalValue get() = getTotalQuote()
internal val AlpacaPositionsData.totalValue get() = totalValueText()
internal val AlpacaPositionsData.count get() = positionCount
internal val AlpacaPositionsData.lending get() = lendPositions
internal val AlpacaPositionsData.staking get() = stakePositions
internal val AlpacaPosition.stakeAsset get() = toPosition()
internal val BalancerCardsDetail.pools get() = balances
internal val BalancerResponse.Result.Balancer.Balance.share get() = pool
internal val BalancerResponse.Result.Balancer.Balance.Pool.balance get() = shareOfSupply
internal val CompoundResponse.Data.account get() = compound
internal val CompoundResponse.Data.Compound.count get() = tokenCount
internal val CompoundResponse.Data.Compound.totalValue get() = netValue
internal val IEarnAllDetails.iearn get() = iEarnData
internal val IEarnAllDetails.vault get() = vaultData
/**
 * A null vault list reads as empty, so callers can iterate without a null check.
 */
internal val EarnVaultData.balances get() = vaults.orEmpty()
internal val LiquidityPoolInfo.summary get() = data
internal val LiquidityPoolData.totalValue get() = formatTotalLiquidity()
internal val LiquidityPoolData.count get() = poolCount
internal val PancakePoolData.totalValue get() = formatTotal()
/**
 * Calls poolCount() as a function, whereas LiquidityPoolData's count reads a property.
 */
internal val PancakePoolData.count get() = poolCount()
internal val PositionList.totalValue get() = formattedTotal
internal val PositionList.assets get() = positions
internal val AaveBalances.assets get() = balances
