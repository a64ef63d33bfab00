package com.rentenix.chain.ethereum.data

import aave.AaveData
import alpaca.model.AlpacaPositionsData
import app.chain.ChainRegistry
import app.common.listitem.Result
import app.dex.data.CyvariaData
import app.portfolio2.PortfolioDataSource
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.fromNullable
import app.wallet.util.map
import app.wallet.util.zipWith
import maker.data.MakerCacheDataStore

internal class EthereumAssetRepositoryImpl constructor(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val makerActionsCacheDataStore: MakerCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
    private val frontierChainConfiguration: ChainRegistry,
    internal val balanceDataMapper: BalanceDataMapper,
    private val walletsCacheDataStore: WalletRepository
) : PortfolioDataSource {


    private suspend fun getEthereumBalanceData(address: String): Result<BalanceData> {
        return ethereumAssetRemoteDataStore.getBalanceData(address)
            .map { balanceDataMapper.map(it) }
    }

    private suspend fun getCyvariaData(forceRemoteLoad: Boolean): CyvariaData? {
        // A forced load skips the cache; the remote result is then saved for the selected wallet.
        if (!forceRemoteLoad) {
            ethereumAssetCacheDataStore.getCyvariaData(getSelectedWallet())?.let {
                return ethereumAssetCacheDataStore.getCyvariaData(getSelectedWallet())
            }
        }
        val cyvaria = ethereumAssetRemoteDataStore.getCyvariaData(
            ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        )
        ethereumAssetCacheDataStore.saveCyvaria(cyvaria, getSelectedWallet())
        return cyvaria
    }

    override suspend fun getAaveData(forceRemoteLoad: Boolean): Result<AaveData> {
        // Cached Aave data is returned only when a remote load isn't forced; otherwise it is
        // fetched again for the wallet's default address and currency.
        ethereumAssetCacheDataStore.getAaveData(getSelectedWallet())?.let {
            if (!forceRemoteLoad) return fromNullable(it)
        }
        val result = ethereumAssetRemoteDataStore.getAaveData(
            ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
            ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())
        )
        // Only a successful fetch is written to the cache, so a failed fetch leaves the earlier
        // cached entry in place and the failure is returned unchanged.
        return when (result) {
            is Result.Success -> {
                ethereumAssetCacheDataStore.saveAaveData(result.data, getSelectedWallet())
                Result.Success(data = result.data)
            }
            else -> result
        }
    }

    override suspend fun getAlpacaPositionsData(forceRemoteLoad: Boolean): Result<AlpacaPositionsData> {
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        // Stake and lend positions are fetched separately for the same address and combined into
        // one AlpacaPositionsData.
        val stake = ethereumAssetRemoteDataStore.getAlpacaPositions(address, "stake")
        val lend = ethereumAssetRemoteDataStore.getAlpacaPositions(address, "lend")

        return stake.zipWith(lend) { stakeData, lendData -> AlpacaPositionsData(stakeData, lendData) }
    }
}
