/*
 * Hands a CDP and its optional parameters to KavaGenerateActivity through two extras that
 * fromIntent reads back under the same keys. Starting is delegated to ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.features.kava.presentation.KavaGenerateActivity
import app.cosmos.CdpDetails
import app.cosmos.CdpParams

class KavaGenerateDestination(
    val cdp: CdpDetails,
    private val cdpParams: CdpParams?
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, KavaGenerateActivity::class.java).apply {
        putExtra("EXTRA_KAVA", cdp)
        putExtra("EXTRA_CDP_PARAMS", cdpParams)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)


    companion object {

        // The cast throws if EXTRA_KAVA is absent, and the parameters come back null when they
        // were not set.
        fun fromIntent(intent: Intent) = KavaGenerateDestination(
            intent.getParcelableExtra<Parcelable>("EXTRA_KAVA") as CdpDetails,
            intent.getParcelableExtra("EXTRA_CDP_PARAMS")
        )

    }
}
