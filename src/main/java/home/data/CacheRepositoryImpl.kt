package home.data

import assets.WalletActions
import app.chain2.Chain
import wallet.WalletRepository

/**
 * Passes PIN checks and chain deletion straight to the wallet repository.
 */
class CacheRepositoryImpl(
    private val cacheDataStore: WalletRepository
) : WalletActions {
    override suspend fun hasPinSet(): Boolean {
        return cacheDataStore.hasPinSet()
    }

    override suspend fun verifyPin(chains: List<Chain>, pinCode: String): Boolean {
        return cacheDataStore.verifyPin(chains = chains, code = pinCode)
    }

    override suspend fun deleteChains(chains: List<Chain>) {
        cacheDataStore.deleteChains(chains)
    }
}
