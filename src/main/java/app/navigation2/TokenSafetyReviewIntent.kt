/*
 * Opens TokenSafetyReviewActivity with a required TokenDetails and an optional exchange type, and
 * fromIntent rebuilds both from the received intent.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.exchange.TokenDetails
import com.rentenix.features.exchange.presentation.TokenSafetyReviewActivity

internal class TokenSafetyReviewIntent(
    val tokenDetails: TokenDetails,
    val exchangeType: String?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TokenSafetyReviewActivity::class.java)
            .putExtra("EXTRA_TOKEN_DETAILS", tokenDetails)
            .putExtra("EXTRA_EXCHANGE_TYPE", exchangeType)
    }

    companion object {
        fun fromIntent(intent: Intent): TokenSafetyReviewIntent {
            // tokenDetails is read as a Parcelable and cast to a non-null TokenDetails, so it must
            // be present. exchangeType stays null when its extra is absent.
            return TokenSafetyReviewIntent(
                tokenDetails = intent.getParcelableExtra<Parcelable>("EXTRA_TOKEN_DETAILS") as TokenDetails,
                exchangeType = intent.getStringExtra("EXTRA_EXCHANGE_TYPE"),
            )
        }
    }
}
