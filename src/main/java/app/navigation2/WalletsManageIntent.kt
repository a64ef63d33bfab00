/*
 * Opens the wallet management screen with an analytics entry point string as its only extra, and
 * reads it back under the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.wallet.manage.presentation.WalletsManageActivity

class WalletsManageIntent(
    val analyticEntryPoint: String,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, WalletsManageActivity::class.java)
        intent.putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticEntryPoint)
        return intent
    }

    companion object WalletsManageParser {

        fun fromIntent(intent: Intent): WalletsManageIntent {
            // The entry point is required: if the extra is missing, casting null to String throws.
            val analyticEntryPoint = intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String
            return WalletsManageIntent(analyticEntryPoint)
        }
    }
}
