/*
 * Opens the iEarn detail screen with the optional id as the EXTRA_ID string extra. fromIntent
 * reads the same key back and gives null when the extra is absent.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.ui.protocols.dydx.IEarnDxActivity

class IEarnDetailNavigation(
    val id: String?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, IEarnDxActivity::class.java)
            .putExtra("EXTRA_ID", id)
    }

    companion object {
        fun fromIntent(intent: Intent) = IEarnDetailNavigation(intent.getStringExtra("EXTRA_ID"))
    }
}
