/*
 * Persistence contract for wallets and tokens. It saves the selected wallet and exchange tokens,
 * looks wallets up by id or owner, clears wallets and lists bridge chains per provider.
 */
package wallet2

import app.bridge.data.BridgeChain
import app.exchange.ExchangeToken
import app.wallet.SimpleWallet

interface WalletStore {

    suspend fun saveSelectedWallet(simpleWallet: SimpleWallet)

    suspend fun getWalletsById(walletId: String): List<SimpleWallet>

    suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>)

    suspend fun clearWallets()

    /**
     * Takes a walletId like getWalletsById but looks up by owner.
     */
    suspend fun getWalletsByOwner(walletId: String): List<SimpleWallet>

    suspend fun getBridgeTokens(bridgeProvider: String): List<BridgeChain>
}
