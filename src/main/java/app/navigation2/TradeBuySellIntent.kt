/*
 * Hands a TradeDetails to TradeBuySellActivity under "EXTRA_TRADE_DETAILS", and fromIntent
 * recovers it from the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.trade.presentation.TradeBuySellActivity
import trade.buysell.TradeDetails

internal class TradeBuySellIntent(
    val tradeDetails: TradeDetails,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TradeBuySellActivity::class.java)
            .putExtra("EXTRA_TRADE_DETAILS", tradeDetails)
    }

    companion object {
        fun fromIntent(intent: Intent): TradeBuySellIntent {
            // The intent must carry this extra, since the value read as a Parcelable is then cast
            // to a non-null TradeDetails.
            return TradeBuySellIntent(
                tradeDetails = intent.getParcelableExtra<Parcelable>("EXTRA_TRADE_DETAILS") as TradeDetails,
            )
        }
    }
}
