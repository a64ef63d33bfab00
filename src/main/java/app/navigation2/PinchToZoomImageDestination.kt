/*
 * Passes an optional image URL to PinchToZoomImageActivity as a single string extra, which
 * fromIntent reads back under the same key. Starting is delegated to ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.ethereum.nft.presentation.PinchToZoomImageActivity

class PinchToZoomImageDestination(
    val logoUrl: String?
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, PinchToZoomImageActivity::class.java).apply {
        putExtra("EXTRA_LOGO_URL", logoUrl)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)


    companion object {

        // A missing extra does not throw: getStringExtra returns null, which the nullable logoUrl
        // accepts as is.
        fun fromIntent(intent: Intent) = PinchToZoomImageDestination(
            logoUrl = intent.getStringExtra("EXTRA_LOGO_URL")
        )
    }
}
