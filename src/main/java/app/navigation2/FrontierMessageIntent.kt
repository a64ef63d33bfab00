/*
 * Carries five display values to FrontierMessageActivity as Intent extras and rebuilds them on the
 * receiving side. createIntent writes each constructor field under a private key, and the
 * companion's fromIntent reads the same keys back. A round trip therefore only works when both
 * sides use these constants. start, startFromFragment and launchInFragment pass launching on to
 * inherited ActivityDestination helpers and add no logic of their own.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.generic.presentation.FrontierMessageActivity

class FrontierMessageIntent(
    val imagePrimary: Int,
    val title: String,
    val primaryMessage: String,
    val secondaryMessage: String,
    val primaryActionText: String
) : ActivityDestination {

    /**
     * Extras are stored by key, so the order of the putExtra calls has no effect on what
     * fromIntent reads.
     */
    override fun createIntent(activity: Context) =
        Intent(activity, FrontierMessageActivity::class.java).apply {
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_IMAGE_PRIMARY, imagePrimary)
            putExtra(EXTRA_PRIMRY_MESSAGE, primaryMessage)
            putExtra(EXTRA_SECONDARY_MESSAGE, secondaryMessage)
            putExtra(EXTRA_PRIMARY_ACTION, primaryActionText)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }

    fun launchInFragment(fragment: Fragment) = startWithFragment(fragment)

    companion object Companion {
        // The keys are private, so only createIntent and fromIntent in this class write and read
        // these extras.
        private const val EXTRA_IMAGE_PRIMARY = "EXTRA_IMAGE_PRIMARY"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SECONDARY_MESSAGE = "EXTRA_SECONDARY_MESSAGE"
        private const val EXTRA_PRIMRY_MESSAGE = "EXTRA_PRIMRY_MESSAGE"
        private const val EXTRA_PRIMARY_ACTION = "EXTRA_PRIMARY_ACTION"

        fun fromIntent(intent: Intent): FrontierMessageIntent {
            // If the image extra is absent, the value comes back as -1 rather than causing an
            // error.
            val imagePrimary = intent.getIntExtra(EXTRA_IMAGE_PRIMARY, -1)
            // Each string extra is cast to a non-null String. If any of these four keys is absent,
            // the cast throws, so a sender must supply all of them, as createIntent does.
            val title = intent.getStringExtra(EXTRA_TITLE) as String
            val primaryMessage = intent.getStringExtra(EXTRA_PRIMRY_MESSAGE) as String
            val secondaryMessage = intent.getStringExtra(EXTRA_SECONDARY_MESSAGE) as String
            val primaryActionText = intent.getStringExtra(EXTRA_PRIMARY_ACTION) as String
            return FrontierMessageIntent(
                imagePrimary, title, primaryMessage,
                secondaryMessage, primaryActionText
            )
        }
    }
}
