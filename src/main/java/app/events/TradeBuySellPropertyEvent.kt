/*
 * Reports a trade tap as TAP_TRADE. Source and destination tokens and values pass through as
 * strings, the address is kept as given and not lowercased, and action holds the TrackingKey's
 * value.
 */
package app.events

import com.segment.analytics.Properties

data class TradeBuySellPropertyEvent(
    private val address: String,
    private val fromToken: String,
    private val toToken: String,
    private val fromValue: String,
    private val toValue: String,
    private val action: TrackingKey,
) : AnalyticsEvent(
    eventName = "TAP_TRADE",
    properties = Properties()
        .putValue("address", address)
        .putValue("source_token", fromToken)
        .putValue("destination_token", toToken)
        .putValue("source_value", fromValue)
        .putValue("destination_value", toValue)
        .putValue("action", action.value)
)
