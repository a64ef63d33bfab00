/*
 * Declares the local cache contract for EVM balance data kept per address and chain: reading
 * filtered assets or the raw data, saving it, and reading the currency symbol.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData

interface EVMBalancesCacheDataStore {
    suspend fun getAssets(address: String, chainId: String): Result<List<Balance>>
    suspend fun getBalanceData(address: String, chainId: String): BalanceData?
    suspend fun saveBalanceData(address: String, chainId: String, balanceData: BalanceData)
    fun getCurrencySymbol(): String?
}
