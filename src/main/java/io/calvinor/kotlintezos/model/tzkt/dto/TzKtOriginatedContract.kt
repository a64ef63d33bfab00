/*
 * Serializable originated contract with an address, an optional alias and a kind that defaults to
 * smart_contract.
 */
package io.calvinor.kotlintezos.model.tzkt.dto

import kotlinx.serialization.Serializable

@Serializable
data class TzKtOriginatedContract(
    val kind: String = "smart_contract",
    val alias: String? = null,
    val address: String
)
