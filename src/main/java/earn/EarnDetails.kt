/*
 * Holds optional lending data and optional vault data together as one value.
 */
package earn

import app.earn.model.EarnVaultData
import app.earn.model.IEarnData

data class EarnDetails(
    val iEarnData: IEarnData?,
    val vaultData : EarnVaultData?
)
