/*
 * Carries a token name and image, source screen name, input value, flow, transaction parameters
 * and optional analytics parameters into an Intent for ActionsReviewActivity. fromIntent rebuilds
 * the same object from that Intent. createIntent writes each field under a key from the companion
 * object, and fromIntent reads it back under the same key, so both must change together when a
 * field is added.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import analytics.EventParameters
import app.exchange.TransactionParams
import com.rentenix.features.protocols.maker.presentation.ActionsReviewActivity

class ActionsReviewDestination(
    val tokenName: String,
    val tokenImageUrl: String,
    val fromScreenName: String,
    val inputValue: String,
    val flow: String,
    val transactionParams: TransactionParams,
    val eventParameters: EventParameters?
) : ActivityDestination {

    /**
     * TransactionParams and EventParameters travel as Parcelables, and a null eventParameters is
     * stored as a null extra.
     */
    override fun createIntent(activity: Context): Intent =
        Intent(activity, ActionsReviewActivity::class.java).apply {
            putExtra(EXTRA_TOKEN_NAME, tokenName)
            putExtra(EXTRA_TOKEN_IMAGE_URL, tokenImageUrl)
            putExtra(EXTRA_FROM_SCREEN_NAME, fromScreenName)
            putExtra(EXTRA_INPUT_VALUE, inputValue)
            putExtra(EXTRA_FLOW, flow)
            putExtra(EXTRA_TRANSACTION_PARAMS, transactionParams)
            putExtra(EXTRA_EVENT_PARAMETERS, eventParameters)
        }

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    companion object {
        const val EXTRA_TOKEN_NAME = "EXTRA_TOKEN_NAME"
        const val EXTRA_TOKEN_IMAGE_URL = "EXTRA_TOKEN_IMAGE_URL"
        const val EXTRA_FROM_SCREEN_NAME = "EXTRA_FROM_SCREEN_NAME"
        const val EXTRA_INPUT_VALUE = "EXTRA_INPUT_VALUE"
        const val EXTRA_FLOW = "EXTRA_FLOW"
        const val EXTRA_TRANSACTION_PARAMS = "EXTRA_TRANSACTION_PARAMS"
        /**
         * Its value has no EXTRA_ prefix, unlike the other keys, so code that reads this extra
         * must use the constant, not a guessed literal.
         */
        const val EXTRA_EVENT_PARAMETERS = "EVENT_PARAMETERS"

        /**
         * Each String extra and the transaction parameters are cast without a null check, so an
         * Intent missing any of them throws here. Only eventParameters may be absent, and then it
         * becomes null.
         */
        fun fromIntent(intent: Intent) = intent.run {
            ActionsReviewDestination(
                tokenName = getStringExtra(EXTRA_TOKEN_NAME) as String,
                fromScreenName = getStringExtra(EXTRA_FROM_SCREEN_NAME) as String,
                inputValue = getStringExtra(EXTRA_INPUT_VALUE) as String,
                flow = getStringExtra(EXTRA_FLOW) as String,
                transactionParams = getParcelableExtra<Parcelable>(EXTRA_TRANSACTION_PARAMS) as TransactionParams,
                tokenImageUrl = getStringExtra(EXTRA_TOKEN_IMAGE_URL) as String,
                eventParameters = getParcelableExtra(EXTRA_EVENT_PARAMETERS)
            )
        }
    }
}
