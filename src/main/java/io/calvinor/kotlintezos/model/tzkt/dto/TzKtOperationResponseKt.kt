/*
 * Converts operation responses into domain values. map() hands each supported response to its
 * type-specific mapper, while the two helpers build fee lists and smart contract calls from raw
 * response fields.
 */
package io.calvinor.kotlintezos.model.tzkt.dto

import io.calvinor.kotlintezos.data.parser.operation.MichelsonParameterParser
import io.calvinor.kotlintezos.model.SmartContractCall
import io.calvinor.kotlintezos.model.Tez
import io.calvinor.kotlintezos.model.DorsatecError
import io.calvinor.kotlintezos.model.DorsatecErrorType
import io.calvinor.kotlintezos.model.operation.fees.AllocationFee
import io.calvinor.kotlintezos.model.operation.fees.BurnFee
import io.calvinor.kotlintezos.model.operation.fees.ExtraFees
import io.calvinor.kotlintezos.model.tzkt.TzKtDelegationResponse
import io.calvinor.kotlintezos.model.tzkt.TzKtOperation
import io.calvinor.kotlintezos.model.tzkt.TzKtOriginationResponse
import io.calvinor.kotlintezos.model.tzkt.TzKtRevealResponse
import io.calvinor.kotlintezos.model.tzkt.TzKtTransactionResponse
import io.calvinor.kotlintezos.model.tzkt.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Only the four listed response types are supported; any other implementation throws DorsatecError
 * with INTERNAL_ERROR.
 */
fun TzKtOperationResponse.map(): TzKtOperation =
    when (this) {
        is TzKtTransactionResponse -> map()
        is TzKtDelegationResponse -> map()
        is TzKtOriginationResponse -> map()
        is TzKtRevealResponse -> map()
        else -> throw DorsatecError(
            DorsatecErrorType.INTERNAL_ERROR,
            exception = IllegalStateException("TzKtOperationEntity of type $type not supported")
        )
    }

/**
 * Adds a BurnFee for storageFee and an AllocationFee for allocationFee only when each is positive,
 * so zero or negative values leave that fee out; for example, (250, 0) yields a single BurnFee.
 */
fun deserializeExtraFees(storageFee: Int, allocationFee: Int): ExtraFees {
    val extraFees = ExtraFees()
    if (storageFee > 0) {
        extraFees.add(BurnFee(Tez(storageFee.toString())))
    }
    if (allocationFee > 0) {
        extraFees.add(AllocationFee(Tez(allocationFee.toString())))
    }
    return extraFees
}

/**
 * Returns null for null or blank text, or for text without "entrypoint". Otherwise it parses the
 * text as JSON, and if the root is not an object or parsing throws, it falls back to a call named
 * by the raw string with no Michelson.
 */
fun deserializeSmartContractCall(parametersString: String?): SmartContractCall? =
    if (!parametersString.isNullOrBlank() && parametersString.contains("entrypoint")) {
        try {
            val jsonObject = Json.parseToJsonElement(parametersString)
            if (jsonObject is JsonObject) {
                // A missing or non-primitive entrypoint makes this cast throw, and the catch below
                // turns that into the raw-string fallback.
                val entryPoint = (jsonObject["entrypoint"] as JsonPrimitive).content
                // An absent or non-object value leaves michelson null instead of failing the whole
                // call.
                val parameters = jsonObject["value"] as? JsonObject
                val michelson = parameters?.let {
                    MichelsonParameterParser().parse(it)
                }
                SmartContractCall(entryPoint, michelson)
            } else {
                SmartContractCall(parametersString, null)
            }
        } catch (e: Exception) {
            SmartContractCall(parametersString, null)
        }
    } else null
