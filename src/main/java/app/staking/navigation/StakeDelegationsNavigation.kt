/*
 * Passes a single asset balance to StakeDelegationsActivity and restores it from the Intent, with
 * both sides keyed on "EXTRA_BALANCE". Launching is delegated to ActivityDestinationDefaults from
 * either a Context or a Fragment.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import com.rentenix.features.staking.StakeDelegationsActivity
import java.math.BigDecimal

class StakeDelegationsNavigation(val assetBalance: BigDecimal) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeDelegationsActivity::class.java).apply {
            putExtra("EXTRA_BALANCE", assetBalance)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }

    companion object {
        fun fromIntent(intent: Intent): StakeDelegationsNavigation {
            // The BigDecimal travels as a Serializable extra, and if it is absent the cast throws
            // instead of producing a default.
            val balance = intent.getSerializableExtra("EXTRA_BALANCE") as BigDecimal
            return StakeDelegationsNavigation(balance)
        }
    }
}
