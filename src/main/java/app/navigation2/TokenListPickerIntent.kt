/*
 * Configures TokenListPickerActivity with a view id, an address-search flag, an optional exchange
 * type and a remote-fetch flag. createIntent writes them as four extras and fromIntent reads them
 * back. The keys mix letter casing, so each key string must match exactly on both sides.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.exchange.presentation.TokenListPickerActivity

internal class TokenListPickerIntent(
    val viewId: Int,
    val isAddressSearchEnabled: Boolean = false,
    val exchangeType: String? = null,
    val shouldFetchRemoteTokens: Boolean = false,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TokenListPickerActivity::class.java)
            .putExtra("args_view_id", viewId)
            .putExtra("ARGS_ADDRESS_SEARCH", isAddressSearchEnabled)
            .putExtra("ARGS_EXCHANGE_TYPE", exchangeType)
            .putExtra("ARGS_SHOULD_FETCH_REMOTE_TOKENS", shouldFetchRemoteTokens)
    }

    companion object {
        fun fromIntent(intent: Intent): TokenListPickerIntent {
            // Missing extras fall back to 0 for viewId, false for both flags and null for
            // exchangeType. A viewId of 0 therefore reads the same as an absent one.
            return TokenListPickerIntent(
                viewId = intent.getIntExtra("args_view_id", 0),
                isAddressSearchEnabled = intent.getBooleanExtra("ARGS_ADDRESS_SEARCH", false),
                exchangeType = intent.getStringExtra("ARGS_EXCHANGE_TYPE"),
                shouldFetchRemoteTokens = intent.getBooleanExtra("ARGS_SHOULD_FETCH_REMOTE_TOKENS", false)
            )
        }
    }
}
