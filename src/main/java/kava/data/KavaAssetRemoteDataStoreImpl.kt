/*
 * Fetches Kava asset data from the chain API service. Each method passes its address and test-net
 * flag unchanged to one API call.
 */
package kava.data

import app.cosmos.CdpDataResponse
import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import binance2.BinanceAccountResponse
import norvonor.PelrenixSupplyResult

class KavaAssetRemoteDataStoreImpl(private val unifrontApi: ChainApiService) :
    KavaAssetRemoteDataStore {
    override suspend fun getPelrenixSupply(isTestNet: Boolean): PelrenixSupplyResult? {
        // Only the data part of the supply response is kept, and getDataOrNull turns a failed call
        // into null.
        return getDataOrNull {
            unifrontApi.getKavaBnbTokenSupply(isTestNet).data
        }
    }

    override suspend fun getCdpDetails(address: String, isTestNet: Boolean): Result<CdpDataResponse> {
        // getResponse wraps the raw reply into a Result, as the Binance call below does too.
        return getResponse {
            unifrontApi.getKavaCdp(address, isTestNet)
        }
    }

    override suspend fun getBinanceAssets(binanceAddress: String, isTestNet: Boolean): Result<BinanceAccountResponse> {
        return getResponse {
            unifrontApi.getBinanceAccount(binanceAddress, isTestNet)
        }
    }
}
