/*
 * Reports a completed trade as TRADE_SUCCESS with the same token and value keys as the trade tap
 * event. The TrackingKey's value goes under wallet instead of action, and the address is not
 * lowercased.
 */
package app.events

import com.segment.analytics.Properties

data class TradeSuccessPropertyEvent(
    private val address: String,
    private val fromToken: String,
    private val toToken: String,
    private val fromValue: String,
    private val toValue: String,
    private val wallet: TrackingKey,
) : AnalyticsEvent(
    eventName = "TRADE_SUCCESS",
    properties = Properties()
        .putValue("address", address)
        .putValue("source_token", fromToken)
        .putValue("destination_token", toToken)
        .putValue("source_value", fromValue)
        .putValue("destination_value", toValue)
        .putValue("wallet", wallet.value)
)
