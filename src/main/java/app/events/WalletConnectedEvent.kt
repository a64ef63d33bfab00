/*
 * Reports that wallets were connected, as "Wallet Connected", with their ids, chains, entry point,
 * count and connection method.
 */
package app.events

import com.segment.analytics.Properties

/**
 * The wallet ids are lowercased one by one, while the chain list is sent unchanged and importType
 * goes under connect_via.
 */
data class WalletConnectedEvent(
    val walletIds: List<String>,
    val blockChains: List<String>,
    val entryPoint: String,
    val totalWallets: String,
    val importType: String
) : AnalyticsEvent(
    eventName = "Wallet Connected",
    properties = Properties()
        .putValue("wallet_ids", walletIds.map { it.lowercase() })
        .putValue("blockchains_connected", blockChains)
        .putValue("entry_point", entryPoint)
        .putValue("total_wallets_imported", totalWallets)
        .putValue("connect_via", importType)
)
