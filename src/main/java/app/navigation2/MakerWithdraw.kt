/*
 * Passes a Vault and analytics EventParameters to MakerWithdrawActivity as extras. fromIntent
 * unpacks both under the same private keys, in constructor order, so the two sides must stay in
 * step.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import analytics.EventParameters
import app.elrodor.Vault
import com.rentenix.features.protocols.maker.presentation.MakerWithdrawActivity

class MakerWithdraw(
    val vault: Vault,
    val eventParameters: EventParameters
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, MakerWithdrawActivity::class.java).apply {
            putExtra(EXTRA_VAULT, vault)
            putExtra(EXTRA_EVENT_PARAMETERS, eventParameters)
        }
    }

    companion object {

        private const val EXTRA_VAULT = "EXTRA_VAULT"
        private const val EXTRA_EVENT_PARAMETERS = "EXTRA_EVENT_PARAMETERS"

        fun fromIntent(intent: Intent): MakerWithdraw {
            // Both casts are to non-null types, so a missing or null extra throws instead of
            // producing a MakerWithdraw.
            return MakerWithdraw(
                intent.getParcelableExtra(EXTRA_VAULT) as Vault,
                intent.getParcelableExtra(EXTRA_EVENT_PARAMETERS) as EventParameters
            )
        }
    }
}
