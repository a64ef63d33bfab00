/*
 * Declares how to fetch MineZaData for a chain, wrapped in Result.
 */
package mineza

import app.common.listitem.Result
import app.defi.MineZaData

interface MineZaRemoteDataSource {

    suspend fun getMineZaList(chain: String): Result<List<MineZaData>>
}
