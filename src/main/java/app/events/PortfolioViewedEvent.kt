/*
 * Defines the Portfolio Viewed event, lowercasing wallet_id and the chain name. A null chain
 * leaves blockchain null.
 */
package app.events

import app.chain2.Chain
import com.segment.analytics.Properties

data class PortfolioViewedEvent(
    val walletId: String,
    val chain: Chain?,
    val netAsset: String,
    val walletMode: String
) : AnalyticsEvent(
    "Portfolio Viewed",
    Properties()
        .putValue("wallet_id", walletId.lowercase())
        .putValue("blockchain", chain?.chainName?.lowercase())
        .putValue("net_asset", netAsset)
        .putValue("wallet_mode", walletMode)
)
