/*
 * Implements the wallet-adding facade by delegating to three collaborators: ENS lookups go to the
 * remote data store, key recovery goes to the core service, and stored wallet records go to the
 * cache repository. When a wallet is added, recoverWallet runs before the cache insert. The same
 * chain list feeds both of those steps and also the visibility flag string.
 */
package app.wallet.add

import app.chain2.Chain
import app.common.listitem.Result
import app.common.listitem.fromType
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.facade.WalletAddRepository
import app.wallet.model.MultiWallet
import app.wallet.toWalletItemsFromAddresses
import app.wallet.util.mapBlocking
import either.Either

class WalletAddRepositoryImpl(
    private val walletAddRemoteDataStore: WalletAddRemoteDataStore,
    private val walletCoreServiceProvider: WalletCoreService,
    private val walletsCacheDataStore: WalletRepository
) : WalletAddRepository {

    /**
     * Stored as the wallet's visibility flag when a wallet is added.
     */
    private fun formatChains(chains: List<Chain>): String = walletCoreServiceProvider.joinChainNames(chains)

    /**
     * Passes the remote store's Result through unchanged, including its 1800, 1200 and 1802 error
     * codes.
     */
    override suspend fun resolveEns(ensName: String): Result<String> {
        return walletAddRemoteDataStore.getAddressFromEns(ensName)
    }

    override suspend fun renameWallet(id: String, name: String) {
        walletsCacheDataStore.renameWallet(id, name)
    }

    override suspend fun hasWallets(): Boolean {
        return walletsCacheDataStore.hasAnyWallet()
    }

    override suspend fun addWallet(
        address: String,
        name: String,
        keyStoreKey: String,
        importWalletTypeValue: Int,
        chains: List<Chain>
    ): Either<Int, MultiWallet> {
        // recoverWallet runs first with the key store key, address and chains. Its result goes
        // through mapBlocking into the insertWallet call, and that yields the returned Either<Int,
        // MultiWallet>.
        return walletCoreServiceProvider
            .recoverWallet(keyStoreKey, address, chains)
            .mapBlocking {
                // The wallet gets the next free id; keyStoreKey names its key store.
                walletsCacheDataStore
                    .insertWallet(
                        keyStoreKey = keyStoreKey,
                        walletName = name,
                        chains = chains,
                        importType = fromType(importWalletTypeValue),
                        visibilityFlag = formatChains(chains)
                    )
            }
    }

    override suspend fun getAccounts(id: String): List<SimpleWallet> {
        // An id with no stored wallet gives an empty list, not an error.
        val wallet = walletsCacheDataStore.getMultiWalletById(id) ?: return emptyList()
        return wallet.toWalletItemsFromAddresses()
    }
}
