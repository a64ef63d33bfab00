/*
 * Wraps a TradeReviewData in an Intent for TradeReviewActivity and unwraps it with fromIntent, so
 * the whole review payload travels as one Parcelable under a single key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.features.trade.presentation.TradeReviewActivity

class TradeReviewDestination(
    val tradeReviewData: TradeReviewData
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, TradeReviewActivity::class.java).apply {
            putExtra(EXTRA_TRADE_REVIEW_DATA, tradeReviewData)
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

    companion object {
        const val EXTRA_TRADE_REVIEW_DATA = "EXTRA_TRADE_REVIEW_DATA"

        /**
         * The extra is required. If it is missing, or is not a TradeReviewData, the cast throws.
         */
        fun fromIntent(intent: Intent): TradeReviewDestination =
            intent.run {
                TradeReviewDestination(
                    getParcelableExtra<Parcelable>(EXTRA_TRADE_REVIEW_DATA) as TradeReviewData
                )
            }
    }
}
