/*
 * Builds a "Wallet Created" event; each wallet id is lowercased, while chain names pass through
 * unchanged.
 */
package app.events

import com.segment.analytics.Properties

/**
 * The nullable count and entry point are stored as given, with no defaults.
 */
data class CreateWalletSuccessEvent(
  val blockChains: List<String>,
  val walletIds: List<String>,
  val totalWalletsCreated: Int?,
  val entryPoint: String?
) : AnalyticsEvent(
  eventName = "Wallet Created",
  properties = Properties()
    .putValue("blockchains_created", blockChains)
    .putValue("wallet_ids", walletIds.map { it.lowercase() })
    .putValue("total_wallets_created", totalWalletsCreated)
    .putValue("entry_point", entryPoint)
)
