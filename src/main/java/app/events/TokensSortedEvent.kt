/*
 * Reports the sort applied to a token list, keyed by the lowercased wallet address, the chain and
 * the wallet mode.
 */
package app.events

import com.segment.analytics.Properties

data class TokensSortedEvent(
    private val address: String,
    private val chainName: String,
    private val walletMode: String,
    private val sort: String
) : AnalyticsEvent(
    eventName = "Tokens Sorted",
    properties = Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("wallet_mode", walletMode)
        .putValue("sorting_applied", sort)
)
{
    /**
     * Calls using the argument names network, walletType or sortType resolve to this invoke, which
     * maps sortType onto sorting_applied.
     */
    companion object {
        /** The event under the names the token list gives its fields. */
        operator fun invoke(address: String, network: String, walletType: String, sortType: String) =
            TokensSortedEvent(address = address, chainName = network, walletMode = walletType, sort = sortType)
    }
}
