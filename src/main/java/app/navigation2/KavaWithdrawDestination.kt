/*
 * Carries a CDP and its optional params to KavaWithdrawActivity as intent extras, and rebuilds the
 * destination from such an intent on the receiving side. createIntent and fromIntent must use the
 * same two keys. The start overrides only call the ActivityDestination defaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import com.rentenix.features.kava.presentation.KavaWithdrawActivity

class KavaWithdrawDestination(
    val cdp: CdpDetails,
    val cdpParams: CdpParams?
) : ActivityDestination {

    /**
     * The CDP and its params are written to the intent.
     */
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, KavaWithdrawActivity::class.java).apply {
            putExtra("EXTRA_KAVA", cdp)
            putExtra("EXTRA_CDP_PARAMS", cdpParams)
        }
    }

    override fun start(activity: Context) {
        super.start(activity)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    companion object IntentFactory {
        /** The reader of this destination's intent, under the name the screens use. */
        val factory get() = this

        fun fromIntent(intent: Intent): KavaWithdrawDestination {
            // The CDP is cast to a non-null type, so an intent without "EXTRA_KAVA" throws here,
            // while the params may come back null.
            val cdp = intent.getParcelableExtra<Parcelable>("EXTRA_KAVA") as CdpDetails
            val cdpParams = intent.getParcelableExtra<CdpParams>("EXTRA_CDP_PARAMS")
            return KavaWithdrawDestination(cdp, cdpParams)
        }
    }
}
