/*
 * Sends a stake position to ProtocolStakeDetailActivity as one parcelable extra, and fromIntent
 * casts it back. The lowercase key "extra_position" must match on both sides. All three start
 * variants, including the fragment-only one, delegate to ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.features.alpaca.presentation.ProtocolStakeDetailActivity
import app.portfolio.ProtocolStakePosition

class ProtocolStakeDetailDestination(
    val position: ProtocolStakePosition
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, ProtocolStakeDetailActivity::class.java).apply {
        putExtra("extra_position", position)
    }

    override fun start(context: Context) = ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)

    override fun startWithFragment(fragment: Fragment) =
        ActivityDestinationDefaults.startWithFragment(this, fragment)

    companion object {

        // The position is mandatory: a missing or differently typed extra makes the cast throw.
        fun fromIntent(intent: Intent) = ProtocolStakeDetailDestination(
            position = intent.getParcelableExtra<Parcelable>("extra_position") as ProtocolStakePosition
        )

    }
}
