/*
 * Builds a "Buy Crypto Viewed" event whose payload is computed once at construction; every value
 * is lowercased, so address "0xAbC" is sent as "0xabc".
 */
package app.events

import com.segment.analytics.Properties

data class BuyCryptoViewedEvent(
  val address: String,
  val chainName: String,
  val walletMode: String,
  val provider: String
) : AnalyticsEvent(
  eventName = "Buy Crypto Viewed",
  properties = Properties()
    .putValue("wallet_id", address.lowercase())
    .putValue("blockchain", chainName.lowercase())
    .putValue("wallet_mode", walletMode.lowercase())
    .putValue("provider", provider.lowercase())
)
