/*
 * Sends a single integer URL type to FrontierWebViewActivity and reads it back through fromIntent.
 * The launch methods delegate to inherited ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.generic.presentation.FrontierWebViewActivity

class FrontierWebViewIntent(val urlType: Int) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, FrontierWebViewActivity::class.java).apply {
            putExtra(KEY_URL_TYPE, urlType)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }

    fun launchInFragment(fragment: Fragment) {
        startWithFragment(fragment)
    }

    companion object Companion {
        private const val KEY_URL_TYPE = "KEY_URL_TYPE"

        /**
         * A missing key yields -1. Receivers therefore get a FrontierWebViewIntent with urlType -1
         * rather than an exception.
         */
        fun fromIntent(intent: Intent) =
            FrontierWebViewIntent(intent.getIntExtra(KEY_URL_TYPE, -1))
    }
}
