// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): the TzKt indexer's operation kinds and how each becomes a TzKtOperation.
package io.calvinor.kotlintezos.model.tzkt

import io.calvinor.kotlintezos.model.Tez
import io.calvinor.kotlintezos.model.operation.fees.ExtraFees
import io.calvinor.kotlintezos.model.tzkt.dto.TzKtAlias
import io.calvinor.kotlintezos.model.tzkt.dto.TzKtOperationError
import io.calvinor.kotlintezos.model.tzkt.dto.TzKtOperationResponse
import io.calvinor.kotlintezos.model.tzkt.dto.TzKtOriginatedContract
import io.calvinor.kotlintezos.model.tzkt.dto.deserializeExtraFees
import io.calvinor.kotlintezos.model.tzkt.dto.deserializeSmartContractCall
import kotlinx.serialization.Serializable

@Serializable
data class TzKtTransactionResponse(
    override val type: String, override val id: String, override val level: Int, override val timestamp: String,
    override val block: String, override val hash: String, override val status: String,
    override val errors: List<TzKtOperationError>? = null, override val bakerFee: Int = 0, override val gasLimit: Int = 0,
    val sender: TzKtAlias, val target: TzKtAlias? = null, val amount: Long = 0,
    val storageFee: Int = 0, val allocationFee: Int = 0, val parameters: String? = null
) : TzKtOperationResponse

@Serializable
data class TzKtDelegationResponse(
    override val type: String, override val id: String, override val level: Int, override val timestamp: String,
    override val block: String, override val hash: String, override val status: String,
    override val errors: List<TzKtOperationError>? = null, override val bakerFee: Int = 0, override val gasLimit: Int = 0,
    val sender: TzKtAlias, val newDelegate: TzKtAlias? = null
) : TzKtOperationResponse

@Serializable
data class TzKtOriginationResponse(
    override val type: String, override val id: String, override val level: Int, override val timestamp: String,
    override val block: String, override val hash: String, override val status: String,
    override val errors: List<TzKtOperationError>? = null, override val bakerFee: Int = 0, override val gasLimit: Int = 0,
    val sender: TzKtAlias, val originatedContract: TzKtOriginatedContract? = null, val contractBalance: Long = 0,
    val storageFee: Int = 0, val allocationFee: Int = 0
) : TzKtOperationResponse

@Serializable
data class TzKtRevealResponse(
    override val type: String, override val id: String, override val level: Int, override val timestamp: String,
    override val block: String, override val hash: String, override val status: String,
    override val errors: List<TzKtOperationError>? = null, override val bakerFee: Int = 0, override val gasLimit: Int = 0,
    val sender: TzKtAlias
) : TzKtOperationResponse

private fun TzKtOperationResponse.operation(
    source: TzKtAlias, destination: TzKtAlias?, amount: Tez?, extraFees: ExtraFees, call: io.calvinor.kotlintezos.model.SmartContractCall?
) = TzKtOperation(type, hash, status, timestamp, source, destination, amount, Tez(bakerFee.toString()), extraFees, call, errors.orEmpty().map { it.type })

fun TzKtTransactionResponse.map(): TzKtOperation =
    operation(sender, target, Tez(amount.toString()), deserializeExtraFees(storageFee, allocationFee), deserializeSmartContractCall(parameters))

fun TzKtDelegationResponse.map(): TzKtOperation = operation(sender, newDelegate, null, ExtraFees(), null)

fun TzKtOriginationResponse.map(): TzKtOperation =
    operation(sender, originatedContract?.let { TzKtAlias(it.alias, it.address) }, Tez(contractBalance.toString()),
        deserializeExtraFees(storageFee, allocationFee), null)

fun TzKtRevealResponse.map(): TzKtOperation = operation(sender, null, null, ExtraFees(), null)
