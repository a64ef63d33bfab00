/*
 * Carries a CDP, its optional parameters, a currency symbol and a transact flag to
 * KavaDetailsActivity. createIntent and fromIntent must agree on all four extra keys, and both
 * start methods hand this object to ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.features.protocols.maker.presentation.KavaDetailsActivity
import app.cosmos.CdpDetails
import app.cosmos.CdpParams

class KavaDetailsDestination(
    val cdp: CdpDetails,
    val cdpParams: CdpParams?,
    val currencySymbol: String,
    val canTransact: Boolean
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, KavaDetailsActivity::class.java).apply {
        putExtra("EXTRA_KAVA", cdp)
        putExtra("EXTRA_CDP_PARAMS", cdpParams)
        putExtra("EXTRA_CURRENCY_SYMBOL", currencySymbol)
        putExtra("EXTRA_CAN_TRANSACT", canTransact)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)


    companion object {

        // Only the CDP is required, and the cast throws without it. An absent symbol falls back to
        // "$" and an absent flag to false, so an intent holding just EXTRA_KAVA yields symbol "$"
        // with transacting off.
        fun fromIntent(intent: Intent) = KavaDetailsDestination(
            intent.getParcelableExtra<Parcelable>("EXTRA_KAVA") as CdpDetails,
            intent.getParcelableExtra("EXTRA_CDP_PARAMS"),
            intent.getStringExtra("EXTRA_CURRENCY_SYMBOL") ?: "$",
            intent.getBooleanExtra("EXTRA_CAN_TRANSACT", false)
        )
    }
}
