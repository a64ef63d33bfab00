/*
 * Declares the wallet's chain operations: symbol lookup, ENS resolution, exchange-token and market
 * data, per-wallet address storage, fee queries, sending tokens and reading balances. Suspend
 * members must run in a coroutine, and several lookups return nullable values.
 */
package app.wallet3

import app.chain.account.SendResult
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TokenDetails
import java.math.BigDecimal

interface TransactionService {
  fun getChainSymbol(chain: Chain): String
  suspend fun resolveEnsName(ensName: String): String?
  suspend fun updateExchangeTokens(exchangeTokens: List<ExchangeToken>)
  suspend fun getMarket(contractAddress: String): Result<TokenDetails>
  suspend fun getAddress(walletId: String, coinId: Int): String?
  suspend fun saveAddresses(walletId: String, coinId: Int, addresses: String)
  fun isChainSupported(chain: Chain): Boolean
  suspend fun getPerByteGasFee(chain: Chain): BigDecimal?
  suspend fun sendToken(chain: Chain, toAddress: String, fromAddress: String, token: SendToken, amount: String, pincode: String, memoId: String): Result<SendResult>
  fun isAvailable(chain: Chain): Boolean
  suspend fun getTokenBalances(chain: Chain): Result<List<TokenBalance>>
  fun getFeeRate(chain: Chain): BigDecimal?
}
