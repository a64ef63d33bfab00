/*
 * Passes optional chain signing data to ReviewTransactionActivity in one extra and restores it in
 * fromIntent, so an intent built here can be turned back into an equal destination. Unlike the
 * other parcelable readers in these files, it uses a safe cast. All three start variants delegate
 * to ActivityDestinationDefaults.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.chain.generic.presentation.ReviewTransactionActivity
import app.signing.ChainSigningData

class ReviewTransactionDestination(
    val chainSigningData: ChainSigningData?
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, ReviewTransactionActivity::class.java).apply {
            // A null chainSigningData is still written, so the key is present but holds null.
            putExtra("EXTRA_SIGNING_DATA", chainSigningData)
        }

    override fun start(context: Context) = ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)

    override fun startWithFragment(fragment: Fragment) =
        ActivityDestinationDefaults.startWithFragment(this, fragment)

    companion object {

        // A missing extra or one of another type yields null signing data
        fun fromIntent(intent: Intent) = ReviewTransactionDestination(
            chainSigningData = intent.getParcelableExtra<Parcelable>("EXTRA_SIGNING_DATA") as? ChainSigningData
        )
    }
}
