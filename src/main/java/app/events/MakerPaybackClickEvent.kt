/*
 * Defines the TAP_PAYBACK event for a Maker vault. It copies the five constructor values unchanged
 * into address, vault_no, protocol_parent, protocol_child and token_symbol when an instance is
 * created.
 */
package app.events

import com.segment.analytics.Properties

data class MakerPaybackClickEvent(
    val address: String,
    val vaultNum: String,
    val protocolParent: String,
    val protocolChild: String,
    val token: String
) : AnalyticsEvent(
    "TAP_PAYBACK",
    Properties()
        .putValue("address", address)
        .putValue("vault_no", vaultNum)
        .putValue("protocol_parent", protocolParent)
        .putValue("protocol_child", protocolChild)
        .putValue("token_symbol", token)
)
