/*
 * Passes a TokenOptionData parcelable to OddzMarketOptionActivity and rebuilds the destination
 * from the receiving intent. The class holds only that one value and delegates launching to
 * ActivityDestination helpers.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.oddz.presentation.OddzMarketOptionActivity
import oddz.data.TokenOptionData

class OddzMarketOptionIntent(val tokenOptionData: TokenOptionData) :
    ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, OddzMarketOptionActivity::class.java).apply {
            // TokenOptionData must be Parcelable, since fromIntent reads it with
            // getParcelableExtra.
            putExtra(EXTRA_TOKEN_OPTION_DATA_ARG, tokenOptionData)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }


    companion object Companion {
        private const val EXTRA_TOKEN_OPTION_DATA_ARG = "EXTRA_TOKEN_OPTION_DATA_ARG"

        /**
         * The parcelable is required. If the extra is absent, getParcelableExtra returns null and
         * the cast throws, so this should only be called on intents built by createIntent.
         */
        fun fromIntent(intent: Intent): OddzMarketOptionIntent {
            val tokenOptionData =
                intent.getParcelableExtra<TokenOptionData>(EXTRA_TOKEN_OPTION_DATA_ARG)
            return OddzMarketOptionIntent(tokenOptionData as TokenOptionData)
        }
    }
}
