/*
 * Builds a TAP_GENERATE analytics event with the same five Segment properties and keys as the
 * deposit click event.
 */
package app.events

import com.segment.analytics.Properties

/**
 * Only the event name differs from MakerDepositClickEvent, so key changes must be made in both.
 */
data class MakerGenerateClickEvent(
    private val address: String,
    private val vaultNum: String,
    private val protocolParent: String,
    private val protocolChild: String,
    private val token: String
) : AnalyticsEvent(
    "TAP_GENERATE",
    Properties().putValue("address", address).putValue("vault_no", vaultNum)
        .putValue("protocol_parent", protocolParent).putValue("protocol_child", protocolChild).putValue("token_symbol", token)
)
