/*
 * Passes a single analytics entry point string to WalletImportSelectionActivity, and fromIntent
 * reads it back from the same EXTRA_ANALYTIC_ENTRY_POINT key. Both start methods delegate to
 * ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.wallet.imports.presentation.WalletImportSelectionActivity

class WalletImportSelectionDestination(
    val analyticsEntryPoint: String
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(
        activity,
        WalletImportSelectionActivity::class.java
    ).apply {
        putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticsEntryPoint)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)

    companion object {

        // The non-null cast means the intent must carry the entry point. Without it,
        // getStringExtra returns null and the cast throws.
        fun fromIntent(intent: Intent) =
            WalletImportSelectionDestination(intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String)

    }
}
