/*
 * Abstraction for anything able to produce a WalletSummary of wallet apps.
 */
package walletconnect

import walletapps.WalletSummary

interface WalletConnectAppsSource {

    fun getWalletConnectApps() : WalletSummary

}
