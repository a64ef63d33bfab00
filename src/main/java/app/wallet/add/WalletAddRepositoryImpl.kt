package app.wallet.add

import app.chain2.Chain
import app.common.listitem.Result
import app.common.listitem.fromType
import app.wallet.SimpleWallet
import app.wallet.WalletsCacheDataStore
import app.wallet.create.WalletCoreService
import app.wallet.facade.WalletAddRepository
import app.wallet.model.MultiWallet
import app.wallet.toWalletItemsFromAddresses
import app.wallet.util.mapBlocking
import either.Either

/**
 * Wallet-adding operations combining remote ENS lookup, the core service and the wallet cache.
 */
class WalletAddRepositoryImpl(
    private val walletAddRemoteDataStore: WalletAddRemoteDataStore,
    private val walletCoreServiceProvider: WalletCoreService,
    private val walletsCacheDataStore: WalletsCacheDataStore
) : WalletAddRepository {

    /**
     * Stored as the entry's developerSignature when a wallet is added.
     */
    private fun formatChains(chains: List<Chain>): String = walletCoreServiceProvider.chainsToString(chains)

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
        return walletCoreServiceProvider
            .recoverWallet(keyStoreKey, address, chains)
            .mapBlocking {
                // keyStoreKey doubles as the cached entry's id, so later rename and lookup use it.
                walletsCacheDataStore
                    .saveWalletEntry(
                        id = keyStoreKey,
                        name = name,
                        initialAddresses = chains,
                        importType = fromType(importWalletTypeValue),
                        developerSignature = formatChains(chains)
                    )
            }
    }

    override suspend fun getSimpleWallets(id: String): List<SimpleWallet> {
        // An unknown id yields an empty list, not an error.
        val wallet = walletsCacheDataStore.getWalletById(id) ?: return emptyList()
        return toWalletItemsFromAddresses(wallet)
    }
}
