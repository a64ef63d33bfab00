/*
 * Passes a staking validator and a Cosmos balance to StakeDelegateActivity as intent extras, and
 * rebuilds the destination from that intent on arrival. The keys must match between createIntent
 * and fromIntent. The start overrides only call the interface defaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.cosmos.CosmosBalance
import app.staking.StakeValidators
import com.rentenix.features.staking.StakeDelegateActivity

class ValidatorStakeDestination(
    val validator: StakeValidators.Validator,
    val cosmosBalance: CosmosBalance
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeDelegateActivity::class.java).apply {
            putExtra("extra_cosmos_validator", validator)
            putExtra("extra_cosmos_balance", cosmosBalance)
        }
    }

    override fun start(activity: Context) {
        super.start(activity)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    companion object IntentFactory {
        fun fromIntent(intent: Intent): ValidatorStakeDestination {
            // Both extras are cast to non-null types, so if either is absent the cast throws
            // rather than producing a destination.
            val validator = intent.getParcelableExtra<Parcelable>("extra_cosmos_validator") as StakeValidators.Validator
            val cosmosBalance = intent.getParcelableExtra<Parcelable>("extra_cosmos_balance") as CosmosBalance
            return ValidatorStakeDestination(validator, cosmosBalance)
        }
    }
}
