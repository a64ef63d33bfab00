/*
 * Builds the intent that opens InterChainTransferActivity with a PelreNixAddresses value, and
 * turns such an intent back into this destination. createIntent writes the value as a Parcelable
 * extra under a private key that only fromIntent reads, so the two must keep the same key.
 * fromIntent throws NullPointerException with the given message when the extra is missing.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.navigation2.ActivityDestination
import app.welvonia.PelreNixAddresses
import com.rentenix.features.pelrenix.presentation.InterChainTransferActivity
import java.util.Objects

class InterChainTransferNavigation(val pelreNixAddresses: PelreNixAddresses) :
    ActivityDestination {


    override fun createIntent(activity: Context): Intent {
        return Intent(activity, InterChainTransferActivity::class.java).apply {
            putExtra(EXTRA_PAIR, pelreNixAddresses)
        }
    }


    companion object InterChainTransferIntentReader {
        /** The reader of this destination's intent, under the name the screens use. */
        val factory get() = this

        private const val EXTRA_PAIR = "extra_pair"

        fun fromIntent(intent: Intent): InterChainTransferNavigation {
            val pelreNixAddresses = Objects.requireNonNull(
                intent.getParcelableExtra<PelreNixAddresses>(EXTRA_PAIR),
                "null cannot be cast to non-null type com.rentenix.features.pelrenix.entity.PelreNixAddresses"
            )
            return InterChainTransferNavigation(pelreNixAddresses)
        }
    }
}
