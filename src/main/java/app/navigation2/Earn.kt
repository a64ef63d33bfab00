/*
 * Carries an earn type to EarnActivity: createIntent stores it under a private key and fromIntent
 * reads it back.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.evvitro.ui.earn.EarnActivity

class Earn(val earnType: Int) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, EarnActivity::class.java).apply {
            putExtra(EXTRA_EARN_TYPE, earnType)
        }
    }

    companion object {

        private const val EXTRA_EARN_TYPE = "EXTRA_EARN_TYPE"

        fun fromIntent(intent: Intent): Earn {
            // An Intent lacking the extra yields earn type 1.
            val earnType = intent.getIntExtra(EXTRA_EARN_TYPE, 1)
            return Earn(earnType)
        }
    }
}
