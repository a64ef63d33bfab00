/*
 * Sends a Vault and analytics EventParameters to MakerDepositActivity and rebuilds the destination
 * from the resulting Intent. The keys are private, so readers go through fromIntent, either
 * directly or via parser, which returns the companion object itself.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.elrodor.Vault
import analytics.EventParameters
import com.rentenix.features.protocols.maker.presentation.MakerDepositActivity

class MakerDepositDestination(
    val vault: Vault,
    val eventParameters: EventParameters
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, MakerDepositActivity::class.java).apply {
            putExtra(EXTRA_VAULT, vault)
            putExtra(EXTRA_EVENT_PARAMETERS, eventParameters)
        }

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    companion object {
        /** The reader of this destination's intent, under the name the screens use. */
        val parser get() = this

        private const val EXTRA_VAULT = "EXTRA_VAULT"
        private const val EXTRA_EVENT_PARAMETERS = "EXTRA_EVENT_PARAMETERS"

        /**
         * Both extras are required. If either is missing, its cast throws, and each must have been
         * stored as its exact class, for example a Vault under EXTRA_VAULT.
         */
        fun fromIntent(intent: Intent) = intent.run {
            val vault = getParcelableExtra<Parcelable>(EXTRA_VAULT) as Vault
            val eventParameters = getParcelableExtra<Parcelable>(EXTRA_EVENT_PARAMETERS) as EventParameters
            MakerDepositDestination(
                vault = vault,
                eventParameters = eventParameters
            )
        }
    }
}
