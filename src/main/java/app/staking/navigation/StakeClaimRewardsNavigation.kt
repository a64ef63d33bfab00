/*
 * Carries a balance and a display flag into StakeClaimRewardsActivity through Intent extras, and
 * fromIntent reads them back under the same two keys. Besides the Context and Fragment start
 * paths, it offers a launch that needs only a Fragment.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import com.rentenix.features.staking.StakeClaimRewardsActivity
import java.math.BigDecimal

class StakeClaimRewardsNavigation(
    val balance: BigDecimal,
    val showOnlyAllClaimRewards: Boolean,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeClaimRewardsActivity::class.java).apply {
            putExtra("EXTRA_SHOW_ONLY_ALL_CLAIMS", showOnlyAllClaimRewards)
            // BigDecimal is Serializable, which is why fromIntent reads this back with
            // getSerializableExtra.
            putExtra("EXTRA_ASSET_BALANCE", balance)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }

    fun launchWithFragment(fragment: Fragment) {
        ActivityDestinationDefaults.startWithFragment(this, fragment)
    }

    companion object {
        fun fromIntent(intent: Intent): StakeClaimRewardsNavigation {
            // An absent flag reads as false.
            val showOnlyAll = intent.getBooleanExtra("EXTRA_SHOW_ONLY_ALL_CLAIMS", false)
            // The cast throws if the balance extra is missing, so any Intent built for this screen
            // must set it.
            val amount = intent.getSerializableExtra("EXTRA_ASSET_BALANCE") as BigDecimal
            return StakeClaimRewardsNavigation(amount, showOnlyAll)
        }
    }
}
