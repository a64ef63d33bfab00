/*
 * Builds per-chain views of a cached multi-wallet. It loads the wallet, maps its addresses to
 * per-chain wallets and keeps only the registry's staking chains. Both public lookups share that
 * private pipeline: one picks a single coin, and the other turns each kept chain into a display
 * row.
 */
package nd

import app.chain.ChainRegistry
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.WalletRepository
import app.wallet2.WalletDataSource

class ManageChainsRepositoryImpl(
    private val cacheDataStore: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry
) : WalletDataSource {

    /**
     * Returns null when the wallet isn't cached or its addresses can't be mapped.
     */
    private suspend fun getSimpleWallets(walletId: String): List<SimpleWallet>? {
        val multiWallet = cacheDataStore.getMultiWalletById(walletId) ?: return null
        val fullWallets = SimpleWalletMapper.toWalletItemsFromAddresses(multiWallet) ?: return null
        val displayedChains = frontierChainConfiguration.getStakingChains()
        return SimpleWalletMapper.filterByChains(fullWallets, displayedChains)
    }

    /**
     * Gives the first kept chain whose coinId matches, or null when there is no match or no
     * wallet.
     */
    override suspend fun loadWalletCoin(
        walletId: String,
        coinId: Int
    ): SimpleWallet? =
        getSimpleWallets(walletId)?.find { it.chain.coinId == coinId }

    override suspend fun loadWalletAccounts(walletId: String): List<ChainDisplayData> {
        // A missing wallet gives an empty list, not null.
        val wallets = getSimpleWallets(walletId) ?: emptyList()
        return wallets.map { wallet ->
            val chain = wallet.chain
            ChainDisplayData(
                walletId,
                chain.coinId,
                frontierChainConfiguration.getChainId(chain),
                chain.name()
            )
        }
    }
}
