/*
 * Hands a source validator and the full validator set to StakeRedelegateValidatorActivity, then
 * unpacks both in fromIntent. The key strings in createIntent and fromIntent must stay identical,
 * since the receiver finds each value only by its key. fromIntent reads both values with
 * getParcelableExtra, so they must be stored as Parcelables to be recovered.
 */
package app.staking.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination
import app.navigation2.ActivityDestinationDefaults
import app.staking.StakeValidators
import com.rentenix.features.staking.StakeRedelegateValidatorActivity

class StakeRedelegateValidatorNavigation(
    val sourceValidator: StakeValidators.Validator,
    val validators: StakeValidators,
) :
    ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, StakeRedelegateValidatorActivity::class.java).apply {
            putExtra("extra_source_validator", sourceValidator)
            putExtra("extra_cosmos_details", validators)
        }
    }

    override fun start(context: Context) {
        ActivityDestinationDefaults.startActivity(this, context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
    }

    companion object {
        fun fromIntent(intent: Intent): StakeRedelegateValidatorNavigation {
            // Reading as a plain Parcelable and then casting means that a missing extra, or a
            // value of another type, fails at the cast.
            val validator =
                intent.getParcelableExtra<Parcelable>("extra_source_validator") as StakeValidators.Validator
            val cosmosValidators =
                intent.getParcelableExtra<Parcelable>("extra_cosmos_details") as StakeValidators

            return StakeRedelegateValidatorNavigation(
                sourceValidator = validator,
                validators = cosmosValidators
            )
        }
    }

}
