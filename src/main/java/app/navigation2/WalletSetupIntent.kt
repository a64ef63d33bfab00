/*
 * Opens the wallet setup screen with a flag for the onboarding flow and an analytics entry point,
 * both passed as extras and read back under the same keys.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.wallet.add.presentation.WalletSetupActivity

class WalletSetupIntent(
    val isFromOnboard: Boolean,
    val analyticsEntryPoint: String,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, WalletSetupActivity::class.java)
        intent.putExtra("EXTRA_FROM_ONBOARD", isFromOnboard)
        intent.putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticsEntryPoint)
        return intent
    }

    companion object WalletSetupParser {
        fun fromIntent(intent: Intent): WalletSetupIntent {
            // A missing flag reads as false, so an absent extra is treated as not coming from
            // onboarding.
            val fromOnboard = intent.getBooleanExtra("EXTRA_FROM_ONBOARD", false)
            // The entry point is required: a missing extra makes the cast throw.
            val analyticsEntryPoint = intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String
            return WalletSetupIntent(fromOnboard, analyticsEntryPoint)
        }
    }
}
