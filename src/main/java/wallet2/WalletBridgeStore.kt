/*
 * Contract for the state a bridge screen needs. It covers the selected wallet, bridge routes and
 * quotes, per-screen coach-mark flags, chain position, token balances and saved exchange tokens.
 * Route and quote methods mirror BridgeService's token and quote lookups under different names.
 */
package wallet2

import app.bridge.data.BridgeEstimateData
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.wallet.SimpleWallet

interface WalletBridgeStore {

    suspend fun setSelectedWallet(simpleWallet: SimpleWallet)

    suspend fun getBridgeRoutesForToken(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        bridgeProvider: String
    ): List<ExchangeToken>?

    suspend fun getBridgeQuoteForToken(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<BridgeEstimateData?>

    suspend fun resetWallets()

    /**
     * Coach-mark state is keyed by a screen string, and setCoachMarkShown marks the same key.
     */
    fun isCoachMarkShown(coachMarkScreen: String): Boolean

    fun setCoachMarkShown(coachMarkScreen: String)

    fun getChainIndex(chain: Chain?): Int

    /**
     * By default forceRemoteLoad is false. The result maps a string key to each held token.
     */
    suspend fun getBalanceData(
        selectedWallet: SimpleWallet?,
        forceRemoteLoad: Boolean = false
    ): Map<String, ExchangeToken>

    /**
     * Folds a set of integer flags into one Int.
     */
    fun combineFlags(flag: Set<Int>): Int

    /**
     * Wallets for a wallet id filtered by bridge provider.
     */
    suspend fun getWalletsForProvider(
        walletId: String,
        bridgeProvider: String
    ): List<SimpleWallet>

    suspend fun saveExchangeTokensForChain(
        exchangeTokens: List<ExchangeToken>
    )
}
