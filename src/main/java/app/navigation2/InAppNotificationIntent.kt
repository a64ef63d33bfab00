/*
 * Opens InAppNotificationActivity with a bare Intent that carries no extras, and delegates the
 * launch paths to ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.home.presentation.InAppNotificationActivity

class InAppNotificationIntent : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, InAppNotificationActivity::class.java)

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) =
        startWithFragmentAndContext(fragment, context)


    /**
     * The companion is empty because there is nothing to read back from the intent.
     */
    companion object Companion
}
