/*
 * Builds an Intent for CreateKavaCdpActivityV2 that carries no extras. The start and launch
 * overrides only defer to ActivityDestination's own implementations, and the companion object is
 * empty.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.kava.presentation.CreateKavaCdpActivityV2

class CreateKavaCdpDestination : ActivityDestination {
    override fun createIntent(activity: Context): Intent =
        Intent(activity, CreateKavaCdpActivityV2::class.java)

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    override fun launchFromFragment(fragment: Fragment) {
        super.launchFromFragment(fragment)
    }

    companion object
}
