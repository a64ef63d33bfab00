/*
 * Serializable operation error that carries only its type string.
 */
package io.calvinor.kotlintezos.model.tzkt.dto

import kotlinx.serialization.Serializable

@Serializable
data class TzKtOperationError(
    val type: String
)
