/*
 * Serializable account address paired with an optional alias, plus a shared default instance.
 */
package io.calvinor.kotlintezos.model.tzkt.dto

import kotlinx.serialization.Serializable

@Serializable
data class TzKtAlias(
    val alias: String? = null,
    val address: String
) {
    companion object {
        val empty: TzKtAlias = TzKtAlias(address = "")
    }
}
