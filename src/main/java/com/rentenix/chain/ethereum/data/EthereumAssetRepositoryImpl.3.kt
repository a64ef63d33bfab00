package com.rentenix.chain.ethereum.data

import app.balance.BzxData
import app.common.listitem.Result
import app.compound.CompoundResponse
import repository.EthereumAssetRepository
import app.wallet.util.fromNullable
// Fetches Bzx, compound and compound-detail data for the selected wallet. Cached Bzx and compound
// data is preferred unless a remote load is forced; freshly loaded data is saved to the cache.
class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
) : EthereumAssetRepository {

    suspend fun getBzxData(forceRemoteLoad: Boolean): BzxData? {
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getBzxData(this.getSelectedWallet()) != null) {
            return ethereumAssetCacheDataStore.getBzxData(this.getSelectedWallet())
        }
        // Even on a forced remote load, the request's address and currency come from the cache for
        // the selected wallet.
        val location = ethereumAssetCacheDataStore.getDefaultAddress(this.getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(this.getSelectedWallet())
        return ethereumAssetRemoteDataStore.getBzxData(
            location,
            currency
        ).also {
            // Every remote Bzx result is saved for the selected wallet, unlike compound data,
            // where only successes are cached.
            ethereumAssetCacheDataStore.saveBzxData(it, this.getSelectedWallet())
        }
    }

    override suspend fun getCompoundData(forceRemoteLoad: Boolean): Result<CompoundResponse.Data> {
        // A cached value is used only when a remote load isn't forced; the return inside let
        // leaves the whole function, so nothing below runs on a cache hit.
        ethereumAssetCacheDataStore.getCompoundData(this.getSelectedWallet())
            .takeIf { !forceRemoteLoad && it != null }
            ?.let { return it.fromNullable() }

        val location = ethereumAssetCacheDataStore.getDefaultAddress(this.getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(this.getSelectedWallet())
        val result = ethereumAssetRemoteDataStore.getCompoundData(
            location,
            currency
        )
        // Only successful loads are cached; failures are passed through unchanged.
        if (result !is Result.Success) return result
        val data = result.data
        ethereumAssetCacheDataStore.saveCompoundData(data, this.getSelectedWallet())
        return Result.Success(data)
    }

    /**
     * Details are always loaded remotely and never cached, unlike Bzx and compound data.
     */
    override suspend fun getCompoundDetails(): CompoundAccountDetails {
        val location = ethereumAssetCacheDataStore.getDefaultAddress(this.getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(this.getSelectedWallet())
        return ethereumAssetRemoteDataStore.getCompoundDetails(location, currency)
    }

    override fun getCurrencySymbol(): String {
        return ethereumAssetCacheDataStore.getCurrencySymbolNonSuspend()
    }
}
