/*
 * Declares one suspending call that builds an earn detail for a numeric earn type.
 */
package earn

import app.common.listitem.Result
import app.earn2.IEarnDetail

interface EarnUseCase {

    suspend fun getIEarnDetail(earnType: Int) : Result<IEarnDetail>

}
