// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): one operation of an account's history as read from the TzKt indexer.
package io.calvinor.kotlintezos.model.tzkt

import io.calvinor.kotlintezos.model.SmartContractCall
import io.calvinor.kotlintezos.model.Tez
import io.calvinor.kotlintezos.model.operation.fees.ExtraFees
import io.calvinor.kotlintezos.model.tzkt.dto.TzKtAlias

data class TzKtOperation(
    val type: String,
    val hash: String,
    val status: String,
    val timestamp: String,
    val source: TzKtAlias,
    val destination: TzKtAlias?,
    val amount: Tez?,
    val fee: Tez,
    val extraFees: ExtraFees,
    val call: SmartContractCall?,
    val errors: List<String>
)
