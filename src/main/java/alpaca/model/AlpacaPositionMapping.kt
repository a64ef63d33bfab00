/*
 * Converts Alpaca position lists into lookup maps keyed by token symbol, and turns a single
 * position into a BalanceInterest for display. The map builders treat a null list as empty. When
 * the same key appears twice, the later position overwrites the earlier one.
 */
package alpaca.model

import app.earn2.BalanceInterest
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.scaledToString
import app.wallet.util.zero
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import java.math.BigDecimal

fun List<AlpacaPosition>?.toAmountsByName(): Map<String, BigDecimal> {
  val positionsMap = mutableMapOf<String, BigDecimal>()
  this?.forEach {
    // Passes the raw ibBalance and the deposit token's decimals to divideByPowerOfTenScaled, so
    // the amount is relative to that token's decimal count.
    val amount = it.ibBalance.divideByPowerOfTenScaled(it.depositTokenDecimals)
    positionsMap[it.depositTokenSymbol] = amount
  }
  return positionsMap
}

fun List<AlpacaPosition>?.toValuesByKey(): Map<String, BigDecimal> {
  val positionsMap = mutableMapOf<String, BigDecimal>()
  this?.forEach {
    // Stores stakedValue unchanged, keyed by interestTickerSymbol rather than by the deposit token
    // symbol.
    positionsMap[it.interestTickerSymbol] = it.stakedValue
  }
  return positionsMap
}

fun AlpacaPosition.toPositionBalance(balanceData: BalanceData?): BalanceInterest {
  return BalanceInterest(
    apr = this.lendingPoolValue.scaledToString(),
    balance = balanceData?.filteredBalance?.firstOrNull { (it.contractAddress ?: "").equals(this.depositTokenContractAddress, ignoreCase = true) }
      // No wallet balance for the deposit token: show an empty placeholder balance
      ?: Balance(
        tokenQuantity = "0.0",
        contractAddress = this.depositTokenContractAddress,
        contractDecimals = this.depositTokenDecimals,
        contractName = this.lendingPool.contractName,
        denom = "",
        contractTickerSymbol = this.depositTokenSymbol,
        logoUrl = this.depositTokenLogoUrl,
        tokenCurrencyValue = "0.0",
        tokenCurrencyRate = this.tokenCurrencyRate,
        "0.0",
        zero,
        "",
      ),
    ibExchangeRate = this.lendingPool.ibExchangeRate,
    ibTokenTickerSymbol = this.lendingPool.ibTokenTickerSymbol,
    spenderAddress = null
  )
}
