/*
 * Works out which token pays a network fee and how much, for display or lookup by symbol. If the
 * fee is null, or either the chain's token or the selected token has no balance, the list is
 * empty. If no add-on fee applies or the selected token is the chain's own token, the raw fee is
 * returned in that token. Otherwise the fee is turned into the selected token through each token's
 * price per unit.
 */
package app.wallet.util

import app.chain.account.TokenBalance
import app.chain2.Chain
import java.math.BigDecimal

object FeeCalculator {
  data class FeeData(val tokenSymbol: String, val fixedFee: BigDecimal)

  fun calculateFees(
    chain: Chain,
    feeValue: BigDecimal?,
    selectedTokenSymbol: String,
    allTokenBalances: Map<String, TokenBalance>,
    addonFeeApplicable: Boolean
  ): List<FeeData> {
    if (feeValue == null) return emptyList()
    val feeTokenBalance = allTokenBalances.get(chain.symbol) ?: return emptyList()
    val selectedTokenBalance = allTokenBalances.get(selectedTokenSymbol) ?: return emptyList()
    val nativeTokenFeeData = FeeData(feeTokenBalance.token.symbol, feeValue)
    /**
     * Tokens are compared with equals, not by symbol.
     */
    val useFeeToken = selectedTokenBalance.token == feeTokenBalance.token
    if (!addonFeeApplicable || useFeeToken) return listOf(nativeTokenFeeData)

    val nativeTokenCurrencyRate = divideOrZero(
      feeTokenBalance.tokenCurrencyValue,
      feeTokenBalance.tokenQuantity,
      8
    )
    val selectedTokenUnitPrice = divideOrZero(
      selectedTokenBalance.tokenCurrencyValue,
      selectedTokenBalance.tokenQuantity,
      8
    )
    /**
     * Example: a native balance worth 3000 for 1.5 units gives a rate of 2000. A fee of 0.002 is
     * then worth 4, and at a unit price of 1 this comes to 4 selected tokens.
     */
    val gasInCurrency = feeValue.multiply(nativeTokenCurrencyRate)
    val gasInToken = divideOrZero(gasInCurrency, selectedTokenUnitPrice, 8)
    val selectedTokenFeeData =
      FeeData(selectedTokenBalance.token.symbol, gasInToken)

    return if (addonFeeApplicable) {
      listOf(selectedTokenFeeData)
    } else {
      listOf(selectedTokenFeeData, nativeTokenFeeData)
    }
  }

  private fun divideOrZero(value: BigDecimal, divisor: BigDecimal, decimals: Int) = value.divideOrZero(divisor, decimals)
}
