/*
 * Opens KavaPelreNixSelectionActivity with a bare intent that carries no extras, so there is
 * nothing to read back and the companion holds no fromIntent.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.kava.presentation.KavaPelreNixSelectionActivity

class KavaPelreNixSelectionDestination : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, KavaPelreNixSelectionActivity::class.java)

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)

    /**
     * Also overrides the fragment-only start, delegating to ActivityDestinationDefaults like the
     * other start methods.
     */
    override fun startWithFragment(fragment: Fragment) =
        ActivityDestinationDefaults.startWithFragment(this, fragment)


    companion object
}
