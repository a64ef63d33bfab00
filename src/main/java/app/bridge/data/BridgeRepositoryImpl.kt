/*
 * Serves wallet and bridge data to WalletStore callers by delegating to the wallet repository, the
 * exchange token cache and the bridge remote store. Wallet lookups map a multi-wallet to
 * SimpleWallet items, and bridge chains are fetched remotely and then mapped. Every list-returning
 * method falls back to an empty list.
 */
package app.bridge.data

import app.exchange.ExchangeToken
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.WalletRepository
import app.wallet.util.getOrNull
import app.wallet.util.map
import exchange.data.ExchangeCacheDataStore
import wallet2.WalletStore

class BridgeRepositoryImpl(
    private val remoteDataSource: BridgeRemoteDataStore,
    private val bridgeDataMapper: BridgeDataMapper,
    private val walletsCacheDataStore: WalletRepository,
    private val exchangeCacheDataStore: ExchangeCacheDataStore,
) : WalletStore {
    override suspend fun saveSelectedWallet(simpleWallet: SimpleWallet) {
        walletsCacheDataStore.selectWallet(simpleWallet)
    }

    override suspend fun getWalletsById(walletId: String): List<SimpleWallet> {
        return walletsCacheDataStore
            .getMultiWalletById(walletId)
            ?.let { SimpleWalletMapper.toWalletItemsFromAddresses(it) }
            .orEmpty()
    }

    override suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>) {
        exchangeCacheDataStore.saveExchangeTokens(exchangeTokens)
    }

    /**
     * Only the cached exchange tokens are cleared; the wallet repository is not touched.
     */
    override suspend fun clearWallets() {
        exchangeCacheDataStore.clearExchangeTokens()
    }

    /**
     * Unlike getWalletsById, this keeps only wallets that pass the visible filter and then the
     * active filter.
     */
    override suspend fun getWalletsByOwner(walletId: String): List<SimpleWallet> {
        return walletsCacheDataStore.getMultiWalletById(walletId)?.let { multiWallet ->
            SimpleWalletMapper.toWalletItemsFromAddresses(multiWallet)
                ?.let { SimpleWalletMapper.filterVisibleWallets(it) }
                ?.let { SimpleWalletMapper.filterActiveWallets(it) }
        }.orEmpty()
    }

    /**
     * A null at any step, from getOrNull or from the chains field, yields an empty list instead of
     * an error.
     */
    override suspend fun getBridgeTokens(bridgeProvider: String): List<BridgeChain> {
        return remoteDataSource.getBridgeChains(bridgeProvider)
            .map { response -> bridgeDataMapper.mapChains(response) }
            .getOrNull()
            ?.chains.orEmpty()
    }
}
