/*
 * Builds the "Frontier Browser Opened" analytics event, with the lowercased address as wallet_id
 * plus the chain name and wallet mode.
 */
package app.events

import com.segment.analytics.Properties

data class FrontierBrowserOpenedEvent(
    private val address: String,
    private val chainName: String,
    private val walletMode: String
) : AnalyticsEvent(
    eventName = "Frontier Browser Opened",
    properties = Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("wallet_mode", walletMode)
)
