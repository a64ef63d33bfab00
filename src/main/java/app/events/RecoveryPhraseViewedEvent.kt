/*
 * Reports that a recovery phrase was viewed, for one or more wallets.
 */
package app.events

import com.segment.analytics.Properties

/**
 * Each address is lowercased, and the whole list is sent under wallet_id.
 */
data class RecoveryPhraseViewedEvent(val addresses: List<String>) : AnalyticsEvent(
    eventName = "Recovery Phrase Viewed",
    properties = Properties().putValue("wallet_id", addresses.map { it.lowercase() })
)
