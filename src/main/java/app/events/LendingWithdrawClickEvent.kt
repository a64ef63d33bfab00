package app.events

import com.segment.analytics.Properties

/**
 * Lending Withdraw Click event
 */
data class LendingWithdrawClickEvent(
    private val address: String,
    private val protocolParent: String,
    private val protocolChild: String,
    private val token: String
): AnalyticsEvent(
    eventName = "TAP_WITHDRAW",
    properties = Properties()
        .putValue("address", address)
        .putValue("vault_no", "")
        .putValue("protocol_parent", protocolParent)
        .putValue("protocol_child", protocolChild)
        .putValue("token_symbol", token)
)
