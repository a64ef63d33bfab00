package app.events

import analytics.EventParameters

/**
 * Lending Payback Success event
 */
data class LendingPaybackSuccessEvent(
    private val params: EventParameters,
    private val wallet: String
): AnalyticsEvent(
    eventName = "PAYBACK_SUCCESS",
    properties = params.toProperties()
        .putValue("wallet", wallet),
)
