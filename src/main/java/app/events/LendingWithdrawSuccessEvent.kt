/*
 * Reports a lending withdrawal success: the properties built from params, plus the wallet.
 */
package app.events

import analytics.EventParameters

data class LendingWithdrawSuccessEvent(
    private val params: EventParameters,
    private val wallet: String
): AnalyticsEvent(
    eventName = "WITHDRAW_SUCCESS",
    properties = params.toProperties()
        .putValue("wallet", wallet),
)
