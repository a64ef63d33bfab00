/*
 * Opens WalletConnectActivityV2 with an integer source screen and an optional scanned URI. It uses
 * the same key strings as WalletConnectIntent, and fromIntent restores both values.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.walletconnect.presentation.WalletConnectActivityV2

class WalletConnectV2Intent(val fromScreen: Int, val uri: String?) :
    ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, WalletConnectActivityV2::class.java).apply {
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
         * A missing screen value becomes -1, and a missing URI stays null.
         */
        fun fromIntent(intent: Intent) =
            WalletConnectV2Intent(intent.getIntExtra(FROM_SCREEN, -1), intent.getStringExtra(SCANNED_URI))
    }
}
