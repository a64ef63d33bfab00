/*
 * Builds a "Dapp Launched" event from constructor values; only the address is lowercased, so a
 * chain name "Ethereum" keeps its capital.
 */
package app.events

import com.segment.analytics.Properties

data class DappLaunchedEvent(
  val address: String,
  val chainName: String,
  val entryPoint: String,
  val dappName: String
) : AnalyticsEvent(
  eventName = "Dapp Launched",
  properties = Properties()
    .putValue("wallet_id", address.lowercase())
    .putValue("blockchain", chainName)
    .putValue("dapp", dappName)
    .putValue("entry_point", entryPoint)
)
