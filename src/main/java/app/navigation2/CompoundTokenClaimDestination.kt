/*
 * Passes an optional Compound record to CompoundTokenClaimActivity under the key "extra_compound"
 * and reads it back with fromIntent. parser returns the companion object itself, so
 * parser.fromIntent and fromIntent are the same call.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.compound.CompoundResponse.Data.Compound
import com.rentenix.features.ethereum.positions.compound.presentation.CompoundTokenClaimActivity

class CompoundTokenClaimDestination(
    val compoundData: Compound?
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent =
        Intent(activity, CompoundTokenClaimActivity::class.java).apply {
            // This literal key must match the one in fromIntent. A null compoundData is written as
            // a null extra.
            putExtra("extra_compound", compoundData)
        }

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    override fun launchFromFragment(fragment: Fragment) {
        super.launchFromFragment(fragment)
    }

    companion object {
        /** The reader of this destination's intent, under the name the screens use. */
        val parser get() = this

        /**
         * Does not throw on a missing extra: an absent or null Compound yields a destination whose
         * compoundData is null.
         */
        fun fromIntent(intent: Intent) = intent.run {
            CompoundTokenClaimDestination(
                getParcelableExtra<Compound>("extra_compound")
            )
        }
    }
}
