/*
 * Moves one existing delegation and the asset balance into StakeRedelegationActivity, and rebuilds
 * the same pair from the Intent. The delegation goes in as a Parcelable and the balance as a
 * Serializable BigDecimal, so each is read back with the matching getter.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import app.staking.StakeDelegation
import com.rentenix.features.staking.StakeRedelegationActivity
import java.math.BigDecimal

class StakeRedelegationNavigation(
    val delegation: StakeDelegation.Delegation,
    val assetBalance: BigDecimal,
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeRedelegationActivity::class.java).apply {
            putExtra("EXTRA_SELECTED_DELEGATION", delegation)
            // This uses the same "EXTRA_BALANCE" key as StakeDelegationsNavigation, and each
            // destination reads it only from the Intent it built.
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
        fun fromIntent(intent: Intent): StakeRedelegationNavigation {
            // Either cast throws when its extra is missing, so createIntent must always set both
            // values.
            val delegation =
                intent.getParcelableExtra<Parcelable>("EXTRA_SELECTED_DELEGATION") as StakeDelegation.Delegation
            val balance = intent.getSerializableExtra("EXTRA_BALANCE") as BigDecimal
            return StakeRedelegationNavigation(delegation, balance)
        }
    }

}
