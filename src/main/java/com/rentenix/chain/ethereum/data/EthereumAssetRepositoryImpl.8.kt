package com.rentenix.chain.ethereum.data

import app.dex.data.UniswapData
import app.portfolio2.PortfolioDataSource
import app.dravinor.DravinorData
import tokenset.TokenSetData

// Loaders for Dravinor, TokenSet and Uniswap data read the cache first and
// fall back to the remote store, then save the result to the cache.
internal class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore
) : PortfolioDataSource {


    override suspend fun getDravinorData(forceRemoteLoad: Boolean): DravinorData? {
        // A forced load skips the cache read, but its result still overwrites the cache below.
        if (!forceRemoteLoad) {
            val cachedData = ethereumAssetCacheDataStore.getDravinorData(getSelectedWallet())
            // A null cache entry counts as a miss and falls through to the remote load.
            if (cachedData != null) return ethereumAssetCacheDataStore.getDravinorData(
                getSelectedWallet()
            )
        }

        // The address and currency are always read from the cache store for the selected wallet,
        // even on a forced remote load.
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())

        val dravinorData = ethereumAssetRemoteDataStore.getDravinorData(address, currency)
        // Saving before returning lets the next non-forced call be served from cache.
        ethereumAssetCacheDataStore.saveDravinorData(dravinorData, getSelectedWallet())
        return dravinorData
    }

    override suspend fun getTokenSetData(forceRemoteLoad: Boolean): TokenSetData? {
        if (!forceRemoteLoad) {
            val cachedData = ethereumAssetCacheDataStore.getTokenSetData(getSelectedWallet())
            if (cachedData != null) return ethereumAssetCacheDataStore.getTokenSetData(
                getSelectedWallet()
            )
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())

        val tokenSetData = ethereumAssetRemoteDataStore.getTokenSetData(address, currency)
        ethereumAssetCacheDataStore.saveTokenSetData(tokenSetData, getSelectedWallet())
        return tokenSetData
    }

    override suspend fun getUniswapData(forceRemoteLoad: Boolean): UniswapData? {
        if (!forceRemoteLoad) {
            val cachedData = ethereumAssetCacheDataStore.getUniswapData(getSelectedWallet())
            if (cachedData != null) return ethereumAssetCacheDataStore.getUniswapData(
                getSelectedWallet()
            )
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())

        // Unlike the Dravinor and TokenSet loaders, the Uniswap request takes only the address,
        // no currency.
        val uniswapData = ethereumAssetRemoteDataStore.getUniswapData(address)
        ethereumAssetCacheDataStore.saveUniswapData(uniswapData, getSelectedWallet())

        return uniswapData
    }

}
