/*
 * Builds the launch intent for BiometricActivity with an optional FcmWalletSwitchData and an
 * isFromBackground flag, and fromIntent restores both from the same two keys. Both values have
 * defaults, so a caller may construct it with no arguments.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.biometric.BiometricActivity
import app.notification3.FcmWalletSwitchData

internal class BiometricIntent(
    val fcmWalletSwitchData: FcmWalletSwitchData? = null,
    val isFromBackground: Boolean = false,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, BiometricActivity::class.java)
            .putExtra("KEY_FCM_WALLET_SWITCH_DATA", fcmWalletSwitchData)
            .putExtra("IS_FROM_BACKGROUND", isFromBackground)
    }

    companion object {
        fun fromIntent(intent: Intent): BiometricIntent {
            // Both reads accept a missing extra: the wallet data comes back null and the flag
            // false, which matches the constructor defaults.
            return BiometricIntent(
                fcmWalletSwitchData = intent.getParcelableExtra("KEY_FCM_WALLET_SWITCH_DATA"),
                isFromBackground = intent.getBooleanExtra("IS_FROM_BACKGROUND", false),
            )
        }
    }
}
