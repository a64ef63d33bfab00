/*
 * Fields common to every operation response, which map() turns into a TzKtOperation by dispatching
 * on the concrete response type.
 */
package io.calvinor.kotlintezos.model.tzkt.dto

interface TzKtOperationResponse {
    val type: String
    val id: String
    val level: Int
    val timestamp: String
    val block: String
    val hash: String
    val status: String
    val errors: List<TzKtOperationError>?
    val bakerFee: Int
    val gasLimit: Int
}
