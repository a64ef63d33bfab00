/*
 * Reports the removal of wallets as "Wallet Removed", with their ids and a removal count.
 */
package app.events

import com.segment.analytics.Properties

/**
 * The ids are lowercased, and the count is sent as the string it was given.
 */
data class WalletRemovedEvent(
    val walletIds:List<String>,
    val removedCount:String
):AnalyticsEvent(
    eventName = "Wallet Removed",
    properties = Properties()
        .putValue("wallet_ids", walletIds.map { it.lowercase() })
        .putValue("total_wallets_removed", removedCount)
)
