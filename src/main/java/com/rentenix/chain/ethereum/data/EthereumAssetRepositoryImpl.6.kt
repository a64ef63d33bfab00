package com.rentenix.chain.ethereum.data

import app.dex.data.LiquidityPoolData
import app.maker.MakerDetails
import app.portfolio2.PortfolioDataSource
import app.vault.LiquidityPool

class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
) : PortfolioDataSource {

    override suspend fun getLiquidityPool(
        liquidityPoolType: LiquidityPool,
        forceRemoteLoad: Boolean
    ): LiquidityPoolData? {
        // Other pool types give null.
        return when (liquidityPoolType) {
            LiquidityPool.UNISWAP -> getUniswapData(forceRemoteLoad)?.toPoolData()
            LiquidityPool.CYVARIA -> getCyvariaData(forceRemoteLoad)?.toPoolData()
            else -> null
        }
    }

    suspend fun getMakerAndDsrData(forceRemoteLoad: Boolean): MakerDetails? {
        var makerData = ethereumAssetCacheDataStore.getElrodorData(getSelectedWallet())
        // A forced refresh or a cache miss triggers the remote load, whose result then overwrites
        // the selected wallet's cached entry.
        if (forceRemoteLoad || makerData == null) {
            makerData = ethereumAssetRemoteDataStore.getMakerData(
                ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
                ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())

            )
            ethereumAssetCacheDataStore.saveElrodorData(makerData, getSelectedWallet())
        }

        // DSR data is cached apart from Maker data, so one may come from cache while the other is
        // fetched.
        var dsrData = ethereumAssetCacheDataStore.getDsrData(getSelectedWallet())
        if (forceRemoteLoad || dsrData == null) {
            dsrData = ethereumAssetRemoteDataStore.getDsrData(
                ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
                ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())
            )
            ethereumAssetCacheDataStore.saveDsrData(dsrData, getSelectedWallet())
        }
        // Null only when both Maker and DSR data are missing; either one alone still builds
        // MakerDetails.
        if (makerData == null && dsrData == null) {
            return null
        } else {
            return MakerDetails(makerData, dsrData, false, getDefaultAddress())
        }
    }

}
