package com.rentenix.chain.ethereum.data

import assets.EthereumAssetRepository
import app.balances.BalancerResponse
import app.common.listitem.Result
import app.wallet.util.fromNullable
import java.math.BigDecimal
import maker.data.MakerCacheDataStore

class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
    private val makerActionsCacheDataStore: MakerCacheDataStore,
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore
) : EthereumAssetRepository {

    override suspend fun getBalance(tokenSymbol: String): Balance =
        makerActionsCacheDataStore.getBalance(tokenSymbol, getSelectedWallet())

    override suspend fun getBalanceData(forceRemoteLoad: Boolean): Result<BalanceData> {
        val cachedData = ethereumAssetCacheDataStore.getBalanceData(getSelectedWallet())
        // Remote load runs when forced or when nothing is cached for the selected wallet.
        if (forceRemoteLoad || cachedData == null) {
            val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
            // Carry the user's visibility and star flags over from the cached balances
            val visibilityMap = cachedData
                ?.filteredBalances
                ?.associate { it.contractAddress to it.isVisible }
            // associate keeps the last entry for a repeated contract address, so duplicates
            // resolve to their final flags.
            val starMap = cachedData
                ?.filteredBalances
                ?.associate { it.contractAddress to it.isStarred }
            // Tokens absent from the previous cache default to visible and unstarred; with no
            // cache, every token gets these defaults.
            return getEthereumBalanceData(address).map { data ->
                val balances = data.filteredBalances.map { balance ->
                    balance.copy(
                        isVisible = visibilityMap?.get(balance.contractAddress) ?: true,
                        isStarred = starMap?.get(balance.contractAddress) ?: false
                    )
                }
                data.copy(
                    balances
                ).also {
                    // The merged data is cached, not the raw remote result, so flags survive the
                    // next reload.
                    ethereumAssetCacheDataStore.saveBalanceData(it, getSelectedWallet())
                }

            }
        }

        // Reached only with a non-null cache and no forced reload.
        return cachedData.copy(cachedData.filteredBalances).fromNullable()
    }

    suspend fun getBalanceDouble(tokenSymbol: String): BigDecimal =
        makerActionsCacheDataStore.getBalanceValue(tokenSymbol, getSelectedWallet())


    override suspend fun getBalancerData(forceRemoteLoad: Boolean): BalancerResponse.Result? {
        // Fetches fresh data when forced or uncached, then overwrites the cache with it.
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getBalancerData(getSelectedWallet()) != null) {
            return ethereumAssetCacheDataStore.getBalancerData(getSelectedWallet())
        }

        val address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet())
        val currency = ethereumAssetCacheDataStore.getCurrency(getSelectedWallet())

        val balancerData = ethereumAssetRemoteDataStore.getBalancerData(address, currency)
        ethereumAssetCacheDataStore.saveBalancerData(balancerData, getSelectedWallet())
        return balancerData
    }
}
