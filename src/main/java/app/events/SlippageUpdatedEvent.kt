/*
 * Builds a "Slippage Updated" event; only the address is lowercased, and the new slippage is
 * passed as the given string, not parsed as a number.
 */
package app.events

import com.segment.analytics.Properties

data class SlippageUpdatedEvent(
  val address: String,
  val chainName: String,
  val walletMode: String,
  val dapp: String,
  val newSlippage: String
) : AnalyticsEvent(
  eventName = "Slippage Updated",
  properties = Properties()
    .putValue("wallet_id", address.lowercase())
    .putValue("blockchain", chainName)
    .putValue("wallet_mode", walletMode)
    .putValue("dapp", dapp)
    .putValue("new_slippage", newSlippage)
)
