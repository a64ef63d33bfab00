/*
 * Describes how to open ExchangeActivity. createIntent turns the five constructor properties into
 * Intent extras, and fromIntent rebuilds an Exchange from them on the receiving side. Both
 * directions share the private key constants, so a key renamed in one must still match the other.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.exchange.presentation.ExchangeActivity

/**
 * Open, so other destinations may extend it; fromScreen defaults to 1004 here, while fromIntent
 * falls back to 0 when that extra is absent.
 */
open class Exchange(
    val exchangeType: String,
    val initialSetContractAddress: String? = null,
    val isInitialFromToken: Boolean = false,
    val fromScreen: Int = 1004,
    val isToolbarVisible: Boolean = true
) : ActivityDestination {

    /** Buy or sell a token with a provider, as the token screens' quick actions ask for it. */
    constructor(provider: String, contractAddressIn: String?, isSell: Boolean, sourceId: Int) :
        this(exchangeType = provider, initialSetContractAddress = contractAddressIn, isInitialFromToken = isSell, fromScreen = sourceId)

    override fun createIntent(activity: Context): Intent {
        return Intent(activity,
                ExchangeActivity::class.java).apply {
            putExtra(EXTRA_EXCHANGE_TYPE, exchangeType)
            // A null address is stored as a null String extra, and fromIntent reads it back as
            // null.
            putExtra(EXTRA_CONTRACT_ADDRESS, initialSetContractAddress)
            putExtra(EXTRA_IS_INITIAL_FROM_TOKEN, isInitialFromToken)
            putExtra(EXTRA_FROM_SCREEN, fromScreen)
            putExtra(EXTRA_IS_TOOLBAR_VISIBLE, isToolbarVisible)
        }
    }

    companion object {

        private const val EXTRA_EXCHANGE_TYPE = "EXTRA_EXCHANGE_TYPE"
        private const val EXTRA_CONTRACT_ADDRESS = "EXTRA_CONTRACT_ADDRESS"
        private const val EXTRA_IS_INITIAL_FROM_TOKEN = "EXTRA_IS_INITIAL_FROM_TOKEN"
        private const val EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN"
        private const val EXTRA_IS_TOOLBAR_VISIBLE = "EXTRA_IS_TOOLBAR_VISIBLE"


        fun fromIntent(intent: Intent): Exchange {
            // The cast to String fails if the exchange type extra is missing, so the Intent must
            // come from createIntent.
            return Exchange(
                intent.getStringExtra(EXTRA_EXCHANGE_TYPE) as String,
                intent.getStringExtra(EXTRA_CONTRACT_ADDRESS),
                intent.getBooleanExtra(EXTRA_IS_INITIAL_FROM_TOKEN, false),
                intent.getIntExtra(EXTRA_FROM_SCREEN, 0),
                intent.getBooleanExtra(EXTRA_IS_TOOLBAR_VISIBLE, true)
            )
        }
    }
}
