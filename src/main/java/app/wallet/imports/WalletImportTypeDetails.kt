/*
 * Bundles button, hint and helper strings with an integer type for one import option.
 */
package app.wallet.imports

data class WalletImportTypeDetails(
    val actionButtonText: String,
    val hint: String,
    val type: Int,
    val helperText: String
)
