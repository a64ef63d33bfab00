package com.rentenix.chain.ethereum.data

import app.chain.ChainRegistry
import app.common.listitem.Result
import app.dex.data.PancakeSwapData
import either.Either
import app.nft.NftCollection
import app.portfolio2.PortfolioDataSource
import app.portfolio.PositionList
import app.wallet.SimpleWallet
import app.wallet.WalletRepository

/**
 * Portfolio source for the currently selected wallet, combining a local cache with remote loads.
 */
class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val walletsCacheDataStore: WalletRepository,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
    private val frontierChainConfiguration: ChainRegistry,
) : PortfolioDataSource {

    /**
     * Passing true skips the cache. A remote failure code is passed through and leaves the cache
     * as it was.
     */
    override suspend fun getNfts(forceRemoteLoad: Boolean): Either<Int, List<NftCollection>> {
        if (!forceRemoteLoad) {
            val nftItems = ethereumAssetCacheDataStore.getNftItems(getSelectedWallet())
            // Null means nothing is cached, so loading falls through to the remote store. A cached
            // empty list still counts as cached.
            if (nftItems != null) {
                val data = ethereumAssetCacheDataStore.getNftItems(getSelectedWallet()) ?: listOf()
                // A non-empty cache is answered with code 2030; an empty one with the empty list
                return if (data.isNotEmpty()) Either.Left(2030) else Either.Right(data)
            }
        }
        val defaultWalletAddress = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val chain = getSelectedWallet()?.chain
        // With no selected wallet, an empty chain id is sent.
        val nfts = ethereumAssetRemoteDataStore.getNfts(defaultWalletAddress, chain?.chainId ?: "")
        return when (nfts) {
            is Either.Left -> Either.Left(nfts.value)
            is Either.Right -> {
                val rightData = nfts.value
                // Only successful remote results are cached.
                ethereumAssetCacheDataStore.saveNftData(rightData, getSelectedWallet())
                Either.Right(rightData)
            }
        }
    }

    override suspend fun getPancakeLiquidityPool(forceRemoteLoad: Boolean): PancakeSwapData {
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        return ethereumAssetRemoteDataStore.getPancakeSwapData(address)
    }

    suspend fun getSelectedAddress(): String {
        return ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
    }

    /**
     * Each call reads the selection again from the wallet repository.
     */
    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }

    override suspend fun getSosData(forceRemoteLoad: Boolean): Result<PositionList> {
        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val sosData = ethereumAssetRemoteDataStore.getSosData(address)
        return when (sosData) {
            is Result.Success -> Result.Success(
                sosData.data
            )

            else -> sosData
        }
    }

    override suspend fun getSupportedStakingDenoms(): List<String> {
        return frontierChainConfiguration.getSupportedStakingDenoms()
    }
}
