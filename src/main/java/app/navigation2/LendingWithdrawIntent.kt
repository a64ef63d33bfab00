/*
 * Opens LendingWithdrawActivity with a required Lending and optional EventParameters. Each value
 * sits under its own extra key, and fromIntent reads both keys back.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import analytics.EventParameters
import analytics.Lending
import com.rentenix.features.protocols.lending.presentation.LendingWithdrawActivity

internal class LendingWithdrawIntent(
    val lending: Lending,
    val eventParameters: EventParameters? = null,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, LendingWithdrawActivity::class.java)
            .putExtra("EXTRA_LENDING", lending)
            .putExtra("EVENT_PARAMETERS", eventParameters)
    }

    companion object {
        fun fromIntent(intent: Intent): LendingWithdrawIntent {
            // Lending is cast to a non-null type, so it must be present. eventParameters may be
            // absent, and it then becomes null, which matches its constructor default.
            return LendingWithdrawIntent(
                lending = intent.getParcelableExtra<Parcelable>("EXTRA_LENDING") as Lending,
                eventParameters = intent.getParcelableExtra("EVENT_PARAMETERS"),
            )
        }
    }
}
