/*
 * Opens NotificationActivity with one FcmWalletSwitchData, which createIntent writes as an extra
 * and fromIntent reads back under a shared private key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.home.presentation.NotificationActivity
import app.notification3.FcmWalletSwitchData

class NotificationDestination(val fcmWalletSwitchData: FcmWalletSwitchData) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, NotificationActivity::class.java).apply {
            putExtra(KEY_FCM_WALLET_SWITCH_DATA, fcmWalletSwitchData)
        }
    }

    companion object {
        private const val KEY_FCM_WALLET_SWITCH_DATA = "KEY_FCM_WALLET_SWITCH_DATA"

        fun fromIntent(intent: Intent): NotificationDestination {
            // The cast requires the extra to be present; an Intent built elsewhere without it
            // throws here.
            val fcmWalletSwitchData = intent.getParcelableExtra(KEY_FCM_WALLET_SWITCH_DATA) as FcmWalletSwitchData
            return NotificationDestination(fcmWalletSwitchData)
        }
    }
}
