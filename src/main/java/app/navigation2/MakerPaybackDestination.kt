/*
 * Puts a Vault and analytics EventParameters into an Intent for MakerPaybackActivity. Reading them
 * back is left to code that uses the public keys below.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import analytics.EventParameters
import app.elrodor.Vault
import com.rentenix.features.protocols.maker.presentation.MakerPaybackActivity

class MakerPaybackDestination(
    val vault: Vault,
    val eventParameters: EventParameters
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, MakerPaybackActivity::class.java).apply {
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
        /**
         * These keys are public so the receiving side can read the extras with the same names.
         * Their values equal the ones MakerDepositDestination and MakerGenerateDestination use.
         */
        const val EXTRA_VAULT = "EXTRA_VAULT"
        const val EXTRA_EVENT_PARAMETERS = "EXTRA_EVENT_PARAMETERS"
    }
}
