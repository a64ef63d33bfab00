/*
 * Navigation destination that builds an Intent opening OddzSettingsActivity from the given
 * Context.
 */
package app.velnemex

import android.content.Context
import android.content.Intent
import app.navigation2.ActivityDestination
import com.rentenix.features.oddz.presentation.OddzSettingsActivity

class OddzSettingsNavigator : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, OddzSettingsActivity::class.java)
    }

    companion object
}
