/*
 * Contract for loading the list of MineZa entries, wrapped in Result.
 */
package calberel

import app.common.listitem.Result
import app.defi.MineZaData

interface MineZaRepository {

    suspend fun getMineZaData(): Result<List<MineZaData>>

}
