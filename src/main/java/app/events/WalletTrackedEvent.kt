/*
 * Builds a "Wallet Tracked" event; the address is lowercased, while the chain name and entry point
 * are sent unchanged.
 */
package app.events

import com.segment.analytics.Properties

data class WalletTrackedEvent(
  val address: String,
  val chainName: String,
  val entryPoint: String
) : AnalyticsEvent(
  eventName = "Wallet Tracked",
  properties = Properties()
    .putValue("wallet_id", address.lowercase())
    .putValue("blockchain", chainName)
    .putValue("entry_point", entryPoint)
)
