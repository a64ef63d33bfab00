/*
 * Declares the network source for EVM balances: the asset list for an address on a chain, and a
 * token rate in a given currency.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import com.rentenix.chain.ethereum.data.BalanceDataModel
import com.rentenix.chain.generic.data.TokenCurrencyRateDataModel

interface EVMBalancesRemoteDataStore {
    suspend fun getTokenCurrencyRate(
        chain: String,
        currency: String
    ): Result<TokenCurrencyRateDataModel>

    suspend fun getAssets(chain: String, address: String): Result<List<BalanceDataModel>>
}
