/*
 * Reports a token safety review as an analytics event. The wallet address is lowercased into
 * wallet_id, so every casing of one address yields the same value. The interaction fields and the
 * token's contract address, symbol and name go in exactly as given.
 */
package app.events

import com.segment.analytics.Properties

data class TokenSafetyReviewedEvent(
    private val address: String,
    private val chainName: String,
    private val interactWith: String,
    private val interactFor: String,
    private val contractAddress: String,
    private val tokenSymbol: String,
    private val tokenName: String
) : AnalyticsEvent(
    eventName = "Token Safety Reviewed",
    properties = Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("interact_with", interactWith)
        .putValue("interact_for", interactFor)
        .putValue("token_contract_address", contractAddress)
        .putValue("token_symbol", tokenSymbol)
        .putValue("token_name", tokenName)
)
