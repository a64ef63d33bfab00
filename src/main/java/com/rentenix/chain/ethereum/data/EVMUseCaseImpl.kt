/*
 * Supplies EVM wallet balances through two sources. Balance loading goes to the EVM balances
 * repository, after the selected wallet is mapped to a chain wallet. Wallet selection, default
 * address, balance visibility and currency symbol are passed straight to the portfolio data
 * source.
 */
package com.rentenix.chain.ethereum.data

import app.common.listitem.Result
import app.portfolio2.BalanceSource
import app.portfolio2.PortfolioDataSource
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import java.util.HashMap

internal class EVMUseCaseImpl constructor(
    private val ethereumAssetRepository: PortfolioDataSource,
    private val evmBalancesRepository: EVMBalancesRepository
) : BalanceSource {
    override suspend fun getBalanceData(
        selectedWallet: SimpleWallet?,
        forceRemoteLoad: Boolean
    ): Result<BalanceData> {
        val userAddress = selectedWallet?.let { SimpleWalletMapper.toChainWallet(selectedWallet) }
        // A null selectedWallet and a null result from toChainWallet both reach the elvis and
        // yield Result.Error(1111). The balances repository is called only with a mapped chain
        // wallet, and forceRemoteLoad is passed through unchanged.
        return userAddress?.let {
            evmBalancesRepository.getBalanceData(forceRemoteLoad, userAddress)
        } ?: Result.Error(1111)
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return ethereumAssetRepository.getSelectedWallet()
    }

    suspend fun getDefaultAddress(): String? {
        return ethereumAssetRepository.getDefaultAddress()
    }

    /**
     * Both maps are handed to the portfolio data source as given, with no merging or filtering
     * here.
     */
    override suspend fun showHideBalances(
        selectedSymbolMap: HashMap<String, Boolean>,
        starredSymbolMap: HashMap<String, Boolean>
    ) {
        ethereumAssetRepository.showHideBalances(selectedSymbolMap, starredSymbolMap)
    }

    override fun getCurrencySymbol(): String {
        return ethereumAssetRepository.getCurrencySymbol()
    }
}
