/*
 * Builds a "Token Market Chart Updated" event; wallet id and token symbol are lowercased, so "ETH"
 * is sent as "eth" under the key "token_name".
 */
package app.events

import com.segment.analytics.Properties

data class TokenMarketChartUpdatedEvent(
  val walletId: String,
  val chainName: String,
  val tokenSymbol: String,
  val walletMode: String,
  val entryPoint: String
) : AnalyticsEvent(
  eventName = "Token Market Chart Updated",
  properties = Properties()
    .putValue("wallet_id", walletId.lowercase())
    .putValue("blockchain", chainName)
    .putValue("token_name", tokenSymbol.lowercase())
    .putValue("wallet_mode", walletMode)
    .putValue("entry_point", entryPoint)
)
