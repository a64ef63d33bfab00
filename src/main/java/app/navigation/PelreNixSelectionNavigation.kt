/*
 * Wraps a PelreNixPair as the destination that opens PelreNixSelectionActivity, and turns that
 * activity's intent back into the same destination. createIntent writes the pair as a Parcelable
 * extra, and fromIntent reads it with the same private key. A missing extra makes
 * Objects.requireNonNull throw NullPointerException with the given message instead of returning
 * null.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.navigation2.ActivityDestination
import app.welvonia.PelreNixPair
import com.rentenix.features.pelrenix.presentation.PelreNixSelectionActivity
import java.util.Objects

class PelreNixSelectionNavigation(val pelreNixPair: PelreNixPair) :
    ActivityDestination {


    override fun createIntent(activity: Context): Intent {
        return Intent(activity, PelreNixSelectionActivity::class.java).apply {
            putExtra(EXTRA_PAIR, pelreNixPair)
        }
    }


    companion object PelreNixSelectionIntentReader {
        /** The reader of this destination's intent, under the name the screens use. */
        val factory get() = this

        private const val EXTRA_PAIR = "extra_pair"

        fun fromIntent(intent: Intent): PelreNixSelectionNavigation {
            val pelreNixPair = Objects.requireNonNull(
                intent.getParcelableExtra<PelreNixPair>(EXTRA_PAIR),
                "null cannot be cast to non-null type com.rentenix.features.pelrenix.entity.PelreNixPair"
            )
            return PelreNixSelectionNavigation(pelreNixPair)
        }
    }
}
