package kava.data

import app.cosmos.CdpDataResponse
import app.common.listitem.Result
import binance2.BinanceAccountResponse
import norvonor.PelrenixSupplyResult

/**
 * Pelrenix supply yields null on failure, while the CDP and Binance calls return a Result.
 */
interface KavaAssetRemoteDataStore {
    /**
     * isTestNet selects which network is queried.
     */
    suspend fun getPelrenixSupply(isTestNet: Boolean): PelrenixSupplyResult?
    suspend fun getCdpDetails(address: String, isTestNet: Boolean): Result<CdpDataResponse>
    suspend fun getBinanceAssets(
        binanceAddress: String,
        isTestNet: Boolean
    ): Result<BinanceAccountResponse>
}
