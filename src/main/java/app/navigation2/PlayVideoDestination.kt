/*
 * Passes an optional video URL to PlayVideoActivity in one string extra and rebuilds the
 * destination from it in fromIntent. Both start methods delegate to ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.ethereum.nft.presentation.PlayVideoActivity

class PlayVideoDestination(
    val videoUrl: String?
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, PlayVideoActivity::class.java).apply {
        putExtra("EXTRA_VIDEO_URL", videoUrl)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)


    companion object {

        // An absent EXTRA_VIDEO_URL gives a null videoUrl rather than an error, because the
        // property is nullable.
        fun fromIntent(intent: Intent) = PlayVideoDestination(
            intent.getStringExtra("EXTRA_VIDEO_URL")
        )

    }
}
