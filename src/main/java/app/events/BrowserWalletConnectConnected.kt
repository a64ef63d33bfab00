/*
 * Reports that a browser wallet connection was established, under "Browser Wallet Connect
 * Connected".
 */
package app.events

import com.segment.analytics.Properties

/**
 * The address and connected app name are lowercased before sending, while the chain and entry
 * point are left as given.
 */
data class BrowserWalletConnectConnectedEvent(
    val address: String,
    val chainName: String,
    val entryPoint: String,
    val connectedAppName: String
) : AnalyticsEvent(
    eventName = "Browser Wallet Connect Connected",
    properties = Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("entry_point", entryPoint)
        .putValue("connected_with", connectedAppName.lowercase())
)
