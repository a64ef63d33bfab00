/*
 * Adapts WalletRepository to WalletActions by forwarding each call one-to-one, so verifyPin's
 * result is whatever addNewChains returns for the given chains and PIN.
 */
package home.data

import assets.WalletActions
import app.chain2.Chain
import app.wallet.WalletRepository

class CacheRepositoryImpl(
    private val cacheDataStore: WalletRepository
) : WalletActions {
    override suspend fun hasPinSet(): Boolean {
        return cacheDataStore.isKeystoreUpdated()
    }

    override suspend fun verifyPin(chains: List<Chain>, pinCode: String): Boolean {
        return cacheDataStore.addNewChains(chains = chains, pinCode = pinCode)
    }

    override suspend fun deleteChains(chains: List<Chain>) {
        cacheDataStore.addNewChainsWithoutPin(chains)
    }
}
