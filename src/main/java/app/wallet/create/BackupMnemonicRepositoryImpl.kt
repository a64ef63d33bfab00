/*
 * Serves the wallet backup flow by pairing the wallet repository, which stores wallets and the
 * list of available chains, with WalletCoreService, which reads key material by keystore key and
 * PIN. Calls that take a wallet id first look the wallet up in the repository and pass its key on.
 * They return null when no wallet matches.
 */
package app.wallet.create

import app.chain2.Chain
import app.chain2.orDefaultUserAddress
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.wallet.WalletRepository
import app.wallet.create.domain.BackupMnemonicRepository
import app.wallet.model.MultiWallet

class BackupMnemonicRepositoryImpl(
    private val walletCoreServiceProvider: WalletCoreService,
    private val walletsCacheDataStore: WalletRepository
) : BackupMnemonicRepository {

    private suspend fun getWalletsFromCache(): List<Chain> = walletsCacheDataStore.getAvailableChains()

    override suspend fun fetchMnemonics(keyStoreKey: String, pincode: String): DataHolder? {
        return walletCoreServiceProvider.getMnemonics(keyStoreKey, pincode)
    }

    override suspend fun getPrivateKey(walletId: String, pincode: String): DataHolder? {
        val wallet = getWalletById(walletId) ?: return null
        // Key material is requested for one chain only: the chain of the wallet's first address.
        // orDefaultUserAddress handles the null that an empty address list gives.
        val firstChain = wallet.addresses.firstOrNull().orDefaultUserAddress().chain
        return walletCoreServiceProvider.createWalletEntry(
            wallet.key,
            pincode,
            wallet.importType.type,
            firstChain
        )
    }

    /**
     * A new wallet gets every available chain, is saved with source CREATED, and becomes the
     * default wallet.
     */
    override suspend fun insertWallet(keyStoreKey: String, walletName: String): MultiWallet {
        val allChains = walletCoreServiceProvider.joinChainNames(getWalletsFromCache())
        val walletChains = getWalletsFromCache()
        return walletsCacheDataStore.insertWallet(
            keyStoreKey,
            walletName,
            walletChains,
            AccountSource.CREATED,
            allChains,
            makeDefault = true
        )
    }

    suspend fun getWalletById(walletId: String): MultiWallet? = walletsCacheDataStore.getMultiWalletById(walletId)

    override suspend fun getMnemonics(walletId: String, pincode: String): DataHolder? {
        val wallet = getWalletById(walletId) ?: return null
        return walletCoreServiceProvider.getMnemonics(wallet.key, pincode)
    }
}
