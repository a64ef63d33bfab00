/*
 * Declares suspending reads of vault and lending responses, each wrapped in a Result.
 */
package earn

import app.common.listitem.Result
import app.earn.EarnResponse
import app.earn.model.EarnVaultsResponse

interface EarnLocalSource {
    suspend fun getVaults(): Result<EarnVaultsResponse>
    suspend fun getIEarn(): Result<EarnResponse>
}
