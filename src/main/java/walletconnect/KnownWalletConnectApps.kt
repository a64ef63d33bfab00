/*
 * Supplies the wallet list for WalletConnect by filtering a fixed list of four known wallets down
 * to those whose packages are installed on the device. When at least one is installed, only those
 * are returned with showMoreApps false; otherwise all four are returned with showMoreApps true.
 */
package walletconnect

import android.content.Context
import com.rentenix.R
import app.wallet.util.isPackageInstalled
import walletapps.WalletConnectApp
import walletapps.WalletSummary

class KnownWalletConnectApps(private val context : Context) : WalletConnectAppsSource {

    /**
     * Builds a new list on each call, and its order is the order kept in the returned summary.
     */
    private fun getKnownApps() : ArrayList<WalletConnectApp> {

        val knownApps = ArrayList<WalletConnectApp>()

        knownApps.add(WalletConnectApp("Argent",R.drawable.ic_argent,"im.argent.contractwalletclient"))
        knownApps.add(WalletConnectApp("ImToken",R.drawable.ic_im_token,"im.token.app"))
        knownApps.add(WalletConnectApp("MetaMask",R.drawable.ic_meta_mask,"io.metamask"))
        knownApps.add(WalletConnectApp("Trust",R.drawable.ic_trust_app,"com.wallet.crypto.trustapp"))

        return knownApps

    }

    override fun getWalletConnectApps(): WalletSummary {

        val knownApps = getKnownApps()

        val installedApps = ArrayList<WalletConnectApp>()

        // Filtering keeps the known order: with only MetaMask and Trust installed, the result is
        // those two, in that order.
        knownApps.forEach {

            if (context.isPackageInstalled(it.packageName)) {
                installedApps.add(it)
            }

        }

        // With no known wallet installed, offer the full list instead
        return when(installedApps.isEmpty()) {
            true -> WalletSummary(showMoreApps = true,walletConnectApps = knownApps)
            false -> WalletSummary(showMoreApps = false,walletConnectApps = installedApps)
        }

    }

}
