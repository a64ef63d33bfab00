package app.events

import analytics.EventParameters

/**
 * Lending Generate Success event
 */
data class LendingGenerateSuccessEvent(
    private val params: EventParameters,
    private val wallet: String
): AnalyticsEvent(
    eventName = "GENERATE_SUCCESS",
    properties = params.toProperties()
        .putValue("wallet", wallet),
)
