/*
 * Sealed set of navigation destinations, each tagged with a private integer code, some of them
 * carrying arguments.
 */
package app.screen

import app.common.listitem.WalletBackupInfo

/**
 * Because the class is sealed, a when over Screen can be exhaustive without an else branch.
 */
sealed class Screen(private val screenCode: Int) {

    companion object
    object Maintenance : Screen(1002)
    object Home : Screen(100)
    object ErrorScreen : Screen(500)
    data class OpenPin(val reason: Int) : Screen(200)
    data class OpenCreateWallet(val pincode: String) : Screen(300)
    object Onboarding : Screen(400)
    object UnknownScreen : Screen(1006)
    data class OpenRecoveryPhrase(val walletBackupInfo: WalletBackupInfo) : Screen(1004)
}
