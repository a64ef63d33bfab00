package com.rentenix.chain.ethereum.data

import app.portfolio2.PortfolioDataSource

class EthereumAssetRepositoryImpl(
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore
) : PortfolioDataSource {

    override suspend fun showHideBalances(
        selectedSymbolMap: HashMap<String, Boolean>,
        starredSymbolMap: HashMap<String, Boolean>
    ) {
        val localBalanceData = ethereumAssetCacheDataStore.getBalanceData(getSelectedWallet())

        val balances =
            localBalanceData?.balances.orEmpty().map {
                // Both maps are keyed by contract address; a token missing from a map keeps its
                // cached flag.
                val isVisible = selectedSymbolMap[it.contractAddress] ?: it.isVisible
                val isStarred = starredSymbolMap[it.contractAddress] ?: it.isStarred

                it.copy(isVisible = isVisible, isStarred = isStarred)
            }

        // With no cached data for the wallet, null is saved.
        ethereumAssetCacheDataStore.saveBalanceData(localBalanceData?.copy(balances = balances), getSelectedWallet())
    }
}
