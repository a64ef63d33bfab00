/*
 * Opens WalletConnectAppsActivity carrying an analytic entry point string, which fromIntent
 * restores under the same private key. Launching is delegated to ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.wallet.add.presentation.WalletConnectAppsActivity

class WalletConnectAppsIntent(val analyticEntryPoint: String) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, WalletConnectAppsActivity::class.java).apply {
            putExtra(EXTRA_ANALYTIC_ENTRY_POINT, analyticEntryPoint)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }


    companion object Companion {
        private const val EXTRA_ANALYTIC_ENTRY_POINT = "EXTRA_ANALYTIC_ENTRY_POINT"

        /**
         * The entry point is mandatory. A missing extra makes the cast to String throw.
         */
        fun fromIntent(intent: Intent): WalletConnectAppsIntent {
            val analyticEntryPoint = intent.getStringExtra(EXTRA_ANALYTIC_ENTRY_POINT)
            return WalletConnectAppsIntent(analyticEntryPoint as String)
        }
    }
}
