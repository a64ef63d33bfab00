/*
 * Sends an OptionTradeData parcelable to OddzMarketTradeActivity under a private key and restores
 * it through fromIntent. Launching goes through inherited ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.oddz.presentation.OddzMarketTradeActivity
import oddz.data.OptionTradeData

class OddzMarketTradeIntent(val optionTradeData: OptionTradeData) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, OddzMarketTradeActivity::class.java).apply {
            putExtra(EXTRA_OPTION_TRADE_PARAMS, optionTradeData)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }


    companion object Companion {
        private const val EXTRA_OPTION_TRADE_PARAMS = "EXTRA_OPTION_TRADE_PARAMS"

        /**
         * The cast to a non-null OptionTradeData throws when the key is absent. The trade data is
         * thus a hard precondition for the receiving activity.
         */
        fun fromIntent(intent: Intent): OddzMarketTradeIntent {
            val optionTradeData = intent.getParcelableExtra<OptionTradeData>(EXTRA_OPTION_TRADE_PARAMS)
            return OddzMarketTradeIntent(optionTradeData as OptionTradeData)
        }
    }
}
