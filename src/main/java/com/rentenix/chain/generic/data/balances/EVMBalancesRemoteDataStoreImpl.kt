/*
 * Loads EVM balances and token currency rates from UnifrontApiV2, running each request inside
 * getResponse so the caller receives a Result.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import app.network.UnifrontApiV2
import app.wallet.util.getResponse
import com.rentenix.chain.ethereum.data.BalanceDataModel
import com.rentenix.chain.generic.data.TokenCurrencyRateDataModel

class EVMBalancesRemoteDataStoreImpl(
    private val unifrontApiV2: UnifrontApiV2
) : EVMBalancesRemoteDataStore {

    override suspend fun getAssets(
        chain: String,
        address: String
    ): Result<List<BalanceDataModel>> {
        return getResponse {
            val balancesDataModel = unifrontApiV2.getBalances(chain, address).data
            // A null response payload becomes an empty list rather than an error.
            balancesDataModel?.balances.orEmpty()
        }
    }

    override suspend fun getTokenCurrencyRate(
        chain: String,
        currency: String
    ): Result<TokenCurrencyRateDataModel> {
        return getResponse {
            // A null rate payload throws IllegalStateException inside getResponse, so no null rate
            // is returned as data.
            checkNotNull(unifrontApiV2.getTokenCurrencyRate(chain, currency).data)
        }
    }
}
