/*
 * Reports the start of a bridge as "Bridge Initiated", with wallet, chain, interaction, wallet
 * mode and entry point properties.
 */
package app.events

import com.segment.analytics.Properties

/**
 * Only interactWith is normalized, so "TOKEN_SWAP" becomes "token-swap"; all other values are sent
 * exactly as given.
 */
data class BridgeInitiatedEvent(
    val walletAddress: String,
    val chainName: String,
    val interactWith: String,
    val interactfor: String,
    val walletMode: String,
    val entryPoint: String
) :
    AnalyticsEvent(
        eventName = "Bridge Initiated",
        properties = Properties()
            .putValue("wallet_id", walletAddress)
            .putValue("blockchain", chainName)
            .putValue("interact_with", interactWith.replace("_", "-").lowercase())
            .putValue("interact_for", interactfor)
            .putValue("wallet_mode", walletMode)
            .putValue("entry_point", entryPoint)
    )
