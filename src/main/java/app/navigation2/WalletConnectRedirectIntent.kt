/*
 * Opens WalletConnectRedirectActivity with only an integer source screen, restored by fromIntent.
 * Launching, including launchInFragment, is delegated to ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.walletconnect.presentation.WalletConnectRedirectActivity

class WalletConnectRedirectIntent(val fromScreen: Int) :
    ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, WalletConnectRedirectActivity::class.java).apply {
            putExtra(FROM_SCREEN, fromScreen)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }

    fun launchInFragment(fragment: Fragment) {
        startWithFragment(fragment)
    }

    companion object Companion {
        private const val FROM_SCREEN = "FROM_SCREEN"

        /**
         * An intent without the screen extra yields fromScreen -1.
         */
        fun fromIntent(intent: Intent) =
            WalletConnectRedirectIntent(intent.getIntExtra(FROM_SCREEN, -1))
    }
}
