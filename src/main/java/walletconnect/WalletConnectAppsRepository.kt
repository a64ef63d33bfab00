/*
 * Repository that passes wallet list requests straight to the injected WalletConnectAppsSource and
 * adds no filtering of its own.
 */
package walletconnect

import walletapps.DemoRepository
import walletapps.WalletSummary

class WalletConnectAppsRepository(private val walletConnectAppsCacheDataSource: WalletConnectAppsSource) : DemoRepository {

    override fun getWalletConnectApps() : WalletSummary {
        return walletConnectAppsCacheDataSource.getWalletConnectApps()
    }

}
