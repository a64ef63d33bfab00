// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): the Michelson parameters of the token transfers (FA1.2 and FA2 "transfer").
package io.calvinor.kotlintezos.service

import java.math.BigInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class TokenService {
    fun fa12Transfer(from: String, to: String, amount: BigInteger): JsonObject =
        call(pair(string(from), pair(string(to), int(amount))))

    fun fa2Transfer(from: String, to: String, tokenId: BigInteger, amount: BigInteger): JsonObject =
        call(JsonArray(listOf(pair(string(from), JsonArray(listOf(pair(string(to), pair(int(tokenId), int(amount)))))))))

    private fun call(value: JsonElement) = JsonObject(mapOf("entrypoint" to JsonPrimitive("transfer"), "value" to value))

    private fun pair(a: JsonElement, b: JsonElement) = JsonObject(mapOf("prim" to JsonPrimitive("Pair"), "args" to JsonArray(listOf(a, b))))

    private fun string(text: String) = JsonObject(mapOf("string" to JsonPrimitive(text)))

    private fun int(value: BigInteger) = JsonObject(mapOf("int" to JsonPrimitive(value.toString())))
}

fun newTokenService(): TokenService = TokenService()
