/*
 * Reports that wallets were imported, as "Wallet Imported", with their ids, chains, entry point,
 * count and import method.
 */
package app.events

import com.segment.analytics.Properties

/**
 * This mirrors WalletConnectedEvent, but the keys are blockchains_imported and import_via; the ids
 * are lowercased and the chains are left as given.
 */
data class WalletImportedEvent(
    val walletIds: List<String>,
    val blockChains: List<String>,
    val entryPoint: String,
    val totalWallets: String,
    val importType: String
) : AnalyticsEvent(
    eventName = "Wallet Imported",
    properties = Properties()
        .putValue("wallet_ids", walletIds.map { it.lowercase() })
        .putValue("blockchains_imported", blockChains)
        .putValue("entry_point", entryPoint)
        .putValue("total_wallets_imported", totalWallets)
        .putValue("import_via", importType)
)
