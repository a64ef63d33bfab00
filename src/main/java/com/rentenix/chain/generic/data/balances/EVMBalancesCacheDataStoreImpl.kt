/*
 * Implements the balance cache on top of a DAO that stores one balance entry per address and
 * chain, with the currency symbol read from preferences instead. All reads go through one private
 * DAO lookup. getAssets filters what that lookup returns. saveBalanceData first tries an update
 * and inserts a new entity only when no existing row was changed.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import app.currency.PreferencesHelper
import app.wallet.util.currencySymbol
import app.wallet.util.fromNullable
import app.wallet.util.isNotEmpty
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import com.rentenix.chain.ethereum.data.EthereumProtocol
import com.rentenix.chain.ethereum.data.EthereumProtocolDao

class EVMBalancesCacheDataStoreImpl(
    private val preferencesHelper: PreferencesHelper,
    private val ethereumProtocolDao: EthereumProtocolDao
) : EVMBalancesCacheDataStore {

    private suspend fun getEthereumBalanceData(address: String, chainId: String): BalanceData? {
        return ethereumProtocolDao.getBalanceData(address, chainId)
    }

    override suspend fun getAssets(address: String, chainId: String): Result<List<Balance>> {
        // A missing cache entry gives an empty list. Balances with an empty contract name or
        // ticker symbol are dropped before fromNullable wraps the list.
        return getEthereumBalanceData(address, chainId)?.balances.orEmpty().filter {
            it.contractName.isNotEmpty() && it.contractTickerSymbol.isNotEmpty()
        }.fromNullable()
    }

    override suspend fun getBalanceData(address: String, chainId: String): BalanceData? {
        return getEthereumBalanceData(address, chainId)
    }

    override fun getCurrencySymbol(): String? {
        return preferencesHelper.currencySymbol()
    }

    override suspend fun saveBalanceData(
        address: String,
        chainId: String,
        balanceData: BalanceData
    ) {
        val updatedRows = ethereumProtocolDao.saveTokenBalance(balanceData, address, chainId)
        // A positive count means the DAO updated stored data for this address and chain, so the
        // insert below is skipped.
        if (updatedRows > 0) {
            return
        }

        // This is reached only when the update changed zero rows. The constructor takes chainId
        // before address, the reverse of the DAO calls' order.
        val entity = EthereumProtocol(chainId, address, balanceData)
        ethereumProtocolDao.insertWallet(entity)
    }
}
