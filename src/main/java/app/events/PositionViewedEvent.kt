/*
 * Reports that a wallet's positions were viewed, as "Position Viewed" with chain, mode and
 * protocol details.
 */
package app.events

import com.segment.analytics.Properties

/**
 * The address and protocol are lowercased; the position count and list arrive as preformatted
 * strings and are sent unchanged.
 */
data class PositionViewedEvent(
    val address: String,
    val chainName: String,
    val walletMode: String,
    val protocol: String,
    val noOfPositions: String,
    val positionList: String
) : AnalyticsEvent(
    eventName = "Position Viewed",
    properties = Properties()
        .putValue("wallet_id", address.lowercase())
        .putValue("blockchain", chainName)
        .putValue("wallet_mode", walletMode)
        .putValue("protocol", protocol.lowercase())
        .putValue("no_of_positions", noOfPositions)
        .putValue("position_list", positionList)
)
