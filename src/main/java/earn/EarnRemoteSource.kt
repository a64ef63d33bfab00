/*
 * Declares suspending fetches of staking positions as a vault response and of lending positions as
 * an earn response.
 */
package earn

import app.common.listitem.Result
import app.earn.EarnResponse
import app.earn.model.EarnVaultsResponse

interface EarnRemoteSource {
    suspend fun getStakingPositions(): Result<EarnVaultsResponse>
    suspend fun getLendingPositions(): Result<EarnResponse>
}
