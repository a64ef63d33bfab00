/*
 * Opens OddzPositionDetailActivity with an integer option id and reads that id back through
 * fromIntent. The launch methods delegate to ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.oddz.presentation.OddzPositionDetailActivity

class OddzPositionDetailIntent(val optionId: Int) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, OddzPositionDetailActivity::class.java).apply {
            putExtra(EXTRA_OPTION_ID, optionId)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }

    fun launchInFragment(fragment: Fragment) {
        startWithFragment(fragment)
    }


    companion object Companion {
        private const val EXTRA_OPTION_ID = "EXTRA_OPTION_ID"

        /**
         * An intent without the id extra gives optionId -1 instead of failing.
         */
        fun fromIntent(intent: Intent) =
            OddzPositionDetailIntent(intent.getIntExtra(EXTRA_OPTION_ID, -1))
    }
}
