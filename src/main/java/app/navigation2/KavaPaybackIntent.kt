/*
 * Sends a required details object and optional params to the payback screen as Parcelable extras,
 * and rebuilds both from an incoming intent. The two keys here must match the ones used in
 * createIntent.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.kava.presentation.KavaPaybackActivity
import app.cosmos.CdpDetails
import app.cosmos.CdpParams

class KavaPaybackIntent(
    val cdp: CdpDetails,
    val cdpParams: CdpParams?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, KavaPaybackActivity::class.java)
        intent.putExtra("EXTRA_KAVA", cdp)
        intent.putExtra("EXTRA_CDP_PARAMS", cdpParams)
        return intent
    }

    companion object KavaPaybackParser {
        fun fromIntent(intent: Intent): KavaPaybackIntent {
            // The details extra is required: if it is missing, casting null to the non-null type
            // throws.
            val cdp = intent.getParcelableExtra<Parcelable>("EXTRA_KAVA") as CdpDetails
            // The params are nullable, so a missing extra simply yields null.
            val cdpParams = intent.getParcelableExtra<CdpParams>("EXTRA_CDP_PARAMS")
            return KavaPaybackIntent(cdp, cdpParams)
        }
    }
}
