/*
 * Declares the data operations the exchange feature relies on: storing, clearing and reading its
 * token list, tracking which coach marks were shown, reading the selected wallet, and fetching
 * quotes and allowance checks. Only the two coach-mark calls are not suspending.
 */
package app.exchange

import app.common.listitem.Result
import app.wallet.SimpleWallet
import exchange.data.ExchangeQuoteData

interface ExchangeRepository {
  suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>)

  suspend fun clearExchangeTokens()

  fun isCoachMarkShown(coachMarkScreen: String): Boolean

  fun markCoachMarkShown(coachMarkScreen: String)

  suspend fun getExchangeTokenMap(): Map<String, ExchangeToken>

  suspend fun getSelectedWallet(): SimpleWallet?

  suspend fun getExchangeQuote(
    fromTokenAddress: String,
    toTokenAddress: String,
    amount: String,
    exchangeType: String,
    slippage: String
  ): Result<ExchangeQuoteData>

  suspend fun getExchangeTokens(exchangeType: String): List<ExchangeToken>?

  suspend fun checkAllowance(fromAddress: String): Boolean
}
