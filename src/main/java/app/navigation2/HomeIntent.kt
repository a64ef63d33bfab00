/*
 * Opens HomeActivity, optionally carrying an FcmWalletSwitchData parcelable. fromIntent restores
 * it under the same private key, and a null value survives the round trip as null.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.home.presentation.HomeActivity
import app.notification3.FcmWalletSwitchData

class HomeIntent(val fcmWalletSwitchData: FcmWalletSwitchData? = null) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, HomeActivity::class.java).apply {
            // The data may be null, which is also the constructor default. A null value is put as
            // a null extra.
            putExtra(KEY_FCM_WALLET_SWITCH_DATA, fcmWalletSwitchData)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) =
        startWithFragmentAndContext(fragment, context)

    companion object Companion {
        private const val KEY_FCM_WALLET_SWITCH_DATA = "KEY_FCM_WALLET_SWITCH_DATA"

        // getParcelableExtra returns null when the key is absent. An intent without switch data
        // therefore yields the same object as HomeIntent().
        fun fromIntent(intent: Intent) = HomeIntent(
            intent.getParcelableExtra<FcmWalletSwitchData>(KEY_FCM_WALLET_SWITCH_DATA)
        )
    }
}
