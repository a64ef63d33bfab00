/*
 * Implements the data source by calling the API's getDefiList for the given chain inside
 * getResponse, which turns that call into a Result.
 */
package mineza

import app.common.listitem.Result
import app.defi.MineZaData
import app.network.ChainApiService
import app.wallet.util.getResponse

internal class MineZaRemoteDataSourceImpl(
    private val unifrontApi: ChainApiService
) : MineZaRemoteDataSource {

    override suspend fun getMineZaList(chain: String): Result<List<MineZaData>> {
        return getResponse {
            unifrontApi.getDefiList(chain)
        }
    }
}
