/*
 * Opens WalletConnectActivity with an integer source screen and an optional scanned URI.
 * fromIntent reads both back under private keys.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.walletconnect.presentation.WalletConnectActivity

class WalletConnectIntent(val fromScreen: Int, val uri: String?) :
    ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, WalletConnectActivity::class.java).apply {
            putExtra(FROM_SCREEN, fromScreen)
            putExtra(SCANNED_URI, uri)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }


    companion object Companion {
        private const val FROM_SCREEN = "FROM_SCREEN"
        private const val SCANNED_URI = "SCANNED_URI"

        /**
         * A missing screen value becomes -1. A missing URI stays null, matching the nullable
         * constructor parameter.
         */
        fun fromIntent(intent: Intent) =
            WalletConnectIntent(intent.getIntExtra(FROM_SCREEN, -1), intent.getStringExtra(SCANNED_URI))
    }
}
