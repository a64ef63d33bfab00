/*
 * Opens LendingActivity with an optional Lending stored under "EXTRA_LENDING", and fromIntent
 * restores it from the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import analytics.Lending
import com.rentenix.features.protocols.lending.presentation.LendingActivity

internal class LendingIntent(
    val lending: Lending?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, LendingActivity::class.java)
            .putExtra("EXTRA_LENDING", lending)
    }

    companion object {
        fun fromIntent(intent: Intent): LendingIntent {
            // Because lending is nullable, an intent without the extra yields a destination whose
            // lending is null rather than failing.
            return LendingIntent(
                lending = intent.getParcelableExtra("EXTRA_LENDING"),
            )
        }
    }
}
