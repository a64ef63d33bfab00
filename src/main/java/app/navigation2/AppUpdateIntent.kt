/*
 * Passes a force-update flag to AppUpdateActivity as a boolean extra, and fromIntent rebuilds this
 * destination from the received intent using the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.appupdate.AppUpdateActivity

internal class AppUpdateIntent(
    val isForceUpdate: Boolean,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, AppUpdateActivity::class.java)
            .putExtra("EXTRA_IS_FORCE_UPDATE", isForceUpdate)
    }

    companion object {
        fun fromIntent(intent: Intent): AppUpdateIntent {
            // An intent without this extra reads as false, the same result as createIntent called
            // with isForceUpdate set to false.
            val isForceUpdate = intent.getBooleanExtra("EXTRA_IS_FORCE_UPDATE", false)
            return AppUpdateIntent(isForceUpdate = isForceUpdate)
        }
    }
}
