/*
 * Builds a "Dapp Browser Launched" event; only the address is lowercased, and the chain name is
 * sent as given.
 */
package app.events

import com.segment.analytics.Properties

data class DappBrowserLaunchedEvent(
  val address: String,
  val chainName: String
) : AnalyticsEvent(
  eventName = "Dapp Browser Launched",
  properties = Properties()
    .putValue("wallet_id", address.lowercase())
    .putValue("blockchain", chainName)
)
