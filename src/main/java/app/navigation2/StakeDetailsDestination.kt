/*
 * Packs a staking delegation, its asset balance and two flags into an intent for
 * StakeDetailsActivity, and reads them back in fromIntent. The string keys in createIntent and
 * fromIntent must stay identical, or the receiving screen fails or falls back to defaults. The
 * start, startFromFragment and launchFragment overrides only call the ActivityDestination
 * defaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.staking.AssetBalance
import app.staking.StakeDelegation
import com.rentenix.features.staking.StakeDetailsActivity

class StakeDetailsDestination(
    val delegation: StakeDelegation.Delegation,
    val assetBalance: AssetBalance,
    val isPending: Boolean,
    val canTransact: Boolean
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeDetailsActivity::class.java).apply {
            putExtra("extra_cosmos_validation", delegation)
            putExtra("extra_is_pending", isPending)
            putExtra("extra_can_transact", canTransact)
            putExtra("extra_asset_balance", assetBalance)
        }
    }

    override fun start(activity: Context) {
        super.start(activity)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    override fun launchFragment(fragment: Fragment) {
        super.launchFragment(fragment)
    }

    companion object IntentFactory {
        fun fromIntent(intent: Intent): StakeDetailsDestination {
            // Both parcelables are cast to non-null types, so an intent missing either one throws
            // instead of producing a destination.
            val delegation = intent.getParcelableExtra<Parcelable>("extra_cosmos_validation") as StakeDelegation.Delegation
            val assetBalance = intent.getParcelableExtra<Parcelable>("extra_asset_balance") as AssetBalance
            // The two flags have different defaults: a missing pending flag reads as false, but a
            // missing transact flag reads as true, so an intent with neither flag still allows
            // transactions.
            val isPending = intent.getBooleanExtra("extra_is_pending", false)
            val canTransact = intent.getBooleanExtra("extra_can_transact", true)
            return StakeDetailsDestination(delegation, assetBalance, isPending, canTransact)
        }
    }
}
