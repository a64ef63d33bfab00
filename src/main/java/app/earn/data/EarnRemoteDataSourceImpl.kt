/*
 * Fetches earn data from the chain API service. Each call goes through getResponse, so callers get
 * a Result rather than the raw response.
 */
package app.earn.data

import app.common.listitem.Result
import app.earn.EarnResponse
import app.earn.model.EarnVaultsResponse
import app.network.ChainApiService
import app.wallet.util.getResponse
import earn.EarnLocalSource

class EarnRemoteDataSourceImpl(
    private val unifrontApi: ChainApiService,
) : EarnLocalSource {
    override suspend fun getVaults(): Result<EarnVaultsResponse> {
        return getResponse {
            unifrontApi.getYearnVaults()
        }
    }

    /**
     * Lending pools use the same service and wrapper as vaults.
     */
    override suspend fun getIEarn(): Result<EarnResponse> {
        return getResponse {
            unifrontApi.getIearnPools()
        }
    }

}
