/*
 * Wraps a CosmosBalance into an Intent for StakeValidatorActivity and recovers it in fromIntent
 * under one key. Starting from a Context or a Fragment is delegated to
 * ActivityDestinationDefaults.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.cosmos.CosmosBalance
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import com.rentenix.features.staking.StakeValidatorActivity

class StakeValidatorNavigation(val cosmosBalance: CosmosBalance) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeValidatorActivity::class.java).apply {
            // StakeRedelegateValidatorNavigation stores a different type under this same key
            // string. Each fromIntent casts to its own type, so an Intent built by the other
            // destination would fail the cast here.
            putExtra("extra_cosmos_details", cosmosBalance)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }
    companion object {
        fun fromIntent(intent: Intent): StakeValidatorNavigation {
            val cosmosBalance =
                intent.getParcelableExtra<Parcelable>("extra_cosmos_details") as CosmosBalance
            return StakeValidatorNavigation(cosmosBalance)
        }
    }
}
