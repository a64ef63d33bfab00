/*
 * Builds a "Dapp Searched" event; the address is lowercased, while the chain name and search text
 * keep their original case.
 */
package app.events

import com.segment.analytics.Properties

data class DappSearchedEvent(
  val address: String,
  val chainName: String,
  val searchText: String
) : AnalyticsEvent(
  eventName = "Dapp Searched",
  properties = Properties()
    .putValue("wallet_id", address.lowercase())
    .putValue("blockchain", chainName)
    .putValue("searched_for", searchText)
)
