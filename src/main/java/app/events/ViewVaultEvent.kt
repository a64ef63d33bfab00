/*
 * Reports that a vault was viewed, under the event name "VIEW_VAULT".
 */
package app.events

import com.segment.analytics.Properties

/**
 * Unlike the other events, this one uses an "address" key, and it sends the address without
 * lowercasing it.
 */
data class ViewVaultEvent(
    val address: String,
    val vaultNum: String,
    val protocolParent: String,
    val protocolChild: String
) : AnalyticsEvent(
    eventName = "VIEW_VAULT",
    properties = Properties()
        .putValue("address", address)
        .putValue("vault_no", vaultNum)
        .putValue("protocol_parent", protocolParent)
        .putValue("protocol_child", protocolChild)
)
