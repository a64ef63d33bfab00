/*
 * Groups optional earn data, vault data and a total value string into one result.
 */
package app.earn.model

data class IEarnAllDetails(
    val iEarnData: IEarnData?,
    val vaultData: EarnVaultData?,
    val totalValue: String?
)
