package com.rentenix.chain.ethereum.data

import app.curve.CurveData
import dydx.model.DyDxData
import maker.data.MakerCacheDataStore
import app.portfolio2.PortfolioDataSource

/**
 * Every lookup is keyed by the wallet from getSelectedWallet(), so cached data is held per wallet.
 */
class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
    private val makerActionsCacheDataStore: MakerCacheDataStore
) : PortfolioDataSource {

    // Reads the cached data unless a remote load is forced or nothing is cached;
    // remote results are saved to the cache before being returned.
    override suspend fun getCurveData(forceRemoteLoad: Boolean): CurveData? {
        return if (forceRemoteLoad || ethereumAssetCacheDataStore.getCurveData(
                getSelectedWallet()
            ) == null
        ) {
            // The remote query uses the selected wallet's cached default address and currency.
            val result = ethereumAssetRemoteDataStore.getCurveData(
                ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
                ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())
            )
            ethereumAssetCacheDataStore.saveCurveData(result, getSelectedWallet())
            result
        } else {
            ethereumAssetCacheDataStore.getCurveData(getSelectedWallet())
        }

    }

    /**
     * This reads only the Maker cache and never falls back to a remote load.
     */
    suspend fun getDaiBalance(): Balance =
        makerActionsCacheDataStore.getDaiBalance(getSelectedWallet())

    override suspend fun getDefaultAddress(): String =
        ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())

    suspend fun getDefaultChainId(): String =
        ethereumAssetCacheDataStore.getDefaultChainId(getSelectedWallet())

    /**
     * Forcing a load always hits the remote store. Otherwise the remote store is used only when
     * the cache holds nothing for the selected wallet.
     */
    suspend fun getDyDxData(forceRemoteLoad: Boolean): DyDxData? {

        return if (forceRemoteLoad) {
            val result = ethereumAssetRemoteDataStore.getDyDxData(
                ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
                ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())
            )
            // The result is cached before it is returned, so later unforced calls read it from the
            // cache.
            ethereumAssetCacheDataStore.saveDyDxData(result, getSelectedWallet())
            result
        } else {
            if (ethereumAssetCacheDataStore.getDyDxData(getSelectedWallet()) == null) {

                val result = ethereumAssetRemoteDataStore.getDyDxData(
                    ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
                    ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())
                )
                ethereumAssetCacheDataStore.saveDyDxData(result, getSelectedWallet())
                result
            } else {
                ethereumAssetCacheDataStore.getDyDxData(getSelectedWallet())
            }
        }


    }
}
