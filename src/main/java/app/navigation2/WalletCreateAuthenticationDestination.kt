/*
 * Passes a pincode string and an analytics entry point to WalletCreateAuthenticationActivity as
 * two string extras, which fromIntent reads back under the same keys. Starting delegates to
 * ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.wallet.create.presentation.WalletCreateAuthenticationActivity

class WalletCreateAuthenticationDestination(
    val pincode: String,
    val analyticsEntryPoint: String,
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(
        activity,
        WalletCreateAuthenticationActivity::class.java
    ).apply {
        putExtra("EXTRA_PINCODE", pincode)
        putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticsEntryPoint)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)


    companion object {

        // Both values are non-null Strings, so the intent must carry both extras. For an absent
        // one, getStringExtra returns null and the cast throws.
        fun fromIntent(intent: Intent) = WalletCreateAuthenticationDestination(
            intent.getStringExtra("EXTRA_PINCODE") as String,
            intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String
        )
    }
}
