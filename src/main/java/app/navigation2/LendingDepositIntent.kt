/*
 * Hands a Lending to LendingDepositActivity through the "EXTRA_LENDING" extra and recovers it in
 * fromIntent under the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import analytics.Lending
import com.rentenix.features.evvitro.ui.earn.LendingDepositActivity

class LendingDepositIntent(
    val lending: Lending
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, LendingDepositActivity::class.java)
            .putExtra("EXTRA_LENDING", lending)
    }

    companion object {
        fun fromIntent(intent: Intent): LendingDepositIntent {
            // The extra is read as a Parcelable and then cast to Lending, so the intent must carry
            // it. A missing extra fails the non-null cast.
            val arguments = intent.getParcelableExtra<Parcelable>("EXTRA_LENDING") as Lending

            return LendingDepositIntent(arguments)
        }
    }
}
