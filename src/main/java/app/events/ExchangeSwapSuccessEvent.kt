/*
 * Sends a "SWAP_SUCCESS" event: properties from the given parameters, plus the signing wallet
 * unaltered.
 */
package app.events

import analytics.EventParameters

data class ExchangeSwapSuccessEvent(
  val params: EventParameters,
  val wallet: String
) : AnalyticsEvent(
  eventName = "SWAP_SUCCESS",
  properties = params
    .toProperties()
    .putValue("signing_wallet", wallet)
)
