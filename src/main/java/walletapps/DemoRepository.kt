/*
 * Supplies the WalletConnect wallet apps to offer, with the show-more flag.
 */
package walletapps

interface DemoRepository {
    fun getWalletConnectApps(): WalletSummary
}
