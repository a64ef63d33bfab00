/*
 * Wraps an optional wallet into an Intent for StakeAssetTabsActivity and rebuilds the destination
 * from that Intent on the receiving side. createIntent and fromIntent must agree on the
 * "EXTRA_WALLET" key, and starting is handed to ActivityDestinationDefaults from either a Context
 * or a Fragment.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import app.wallet.SimpleWallet
import com.rentenix.features.staking.StakeAssetTabsActivity

class StakeAssetTabsNavigation(val wallet: SimpleWallet?) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeAssetTabsActivity::class.java).apply {
            putExtra("EXTRA_WALLET", wallet)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }
    companion object {
        /**
         * A missing extra yields a null wallet rather than an error, which matches the nullable
         * constructor parameter.
         */
        fun fromIntent(intent: Intent): StakeAssetTabsNavigation {
            val wallet = intent.getParcelableExtra<SimpleWallet>("EXTRA_WALLET")
            return StakeAssetTabsNavigation(wallet)
        }
    }
}
