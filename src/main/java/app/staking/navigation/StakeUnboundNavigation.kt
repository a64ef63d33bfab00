/*
 * Sends a delegation together with an AssetBalance to StakeUnboundActivity and restores both in
 * fromIntent. Unlike the redelegation destination, the balance here is an AssetBalance read as a
 * Parcelable rather than a raw BigDecimal.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import app.staking.AssetBalance
import app.staking.StakeDelegation
import com.rentenix.features.staking.StakeUnboundActivity

class StakeUnboundNavigation(
    val delegation: StakeDelegation.Delegation,
    val assetBalance: AssetBalance
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeUnboundActivity::class.java).apply {
            // The key name differs from the field name, and fromIntent must read the delegation
            // back under this exact string.
            putExtra("extra_cosmos_validation", delegation)
            putExtra("extra_asset_balance", assetBalance)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }
    companion object {
        fun fromIntent(intent: Intent): StakeUnboundNavigation {
            // Both extras are read as generic Parcelables and then cast, so a missing or mistyped
            // extra fails at the cast.
            val validation =
                intent.getParcelableExtra<Parcelable>("extra_cosmos_validation") as StakeDelegation.Delegation
            val assetBalance =
                intent.getParcelableExtra<Parcelable>("extra_asset_balance") as AssetBalance
            return StakeUnboundNavigation(validation, assetBalance)
        }
    }
}
