/*
 * Builds a plain Intent for BuyCryptoActivity with no extras, and every start or launch override
 * defers to ActivityDestination's own implementation.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.home.presentation.BuyCryptoActivity

class BuyCryptoDestination : ActivityDestination {
    /**
     * No arguments travel with this Intent.
     */
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, BuyCryptoActivity::class.java)
    }

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    override fun launchFromFragment(fragment: Fragment) {
        super.launchFromFragment(fragment)
    }
}
