/*
 * Reports a blockchain change as "Blockchain Updated", carrying the chain name and the action.
 */
package app.events

import com.segment.analytics.Properties

data class BlockchainUpdatedEvent(
    val chianName: String, val action: String
) : AnalyticsEvent(
    eventName = "Blockchain Updated", properties = Properties()
        .putValue("blockchain", chianName)
        .putValue("action", action)
)
