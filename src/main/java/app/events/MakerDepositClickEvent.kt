/*
 * Builds a TAP_DEPOSIT analytics event whose Segment properties carry the address, vault number,
 * protocol parent and child, and token symbol.
 */
package app.events

import com.segment.analytics.Properties

/**
 * The Properties are built once, from the constructor values, before the AnalyticsEvent superclass
 * receives them.
 */
data class MakerDepositClickEvent(
    private val address: String,
    private val vaultNum: String,
    private val protocolParent: String,
    private val protocolChild: String,
    private val token: String
) :
    AnalyticsEvent(
        "TAP_DEPOSIT",
        Properties().putValue("address", address).putValue("vault_no", vaultNum)
            .putValue("protocol_parent", protocolParent).putValue("protocol_child", protocolChild).putValue("token_symbol", token)
    )
