// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): builds a transaction operation from the account (tz1 address of the ed25519
// key), reads the account's counter and the head block from the node, signs and injects it. The
// signed bytes are the operation's JSON followed by the ed25519 signature of its Blake2b hash
// (the node's binary forging of operations is not done here).
package io.calvinor.kotlintezos.service

import io.calvinor.kotlintezos.DorsatecNodeClient
import io.calvinor.kotlintezos.data.RPC
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.bitcoinj.core.Base58
import org.bitcoinj.core.Sha256Hash
import org.bouncycastle.crypto.digests.Blake2bDigest
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.web3j.utils.Numeric

class DorsatecRemoteDataSourceImpl(
    private val tokenService: TokenService,
    private val client: DorsatecNodeClient
) : DorsatecRemoteDataSource {

    override suspend fun sendTez(key: ByteArray, to: String, amount: String): String =
        send(key, to, BigDecimal(amount).movePointRight(6).toBigIntegerExact(), null)

    override suspend fun sendFA12(key: ByteArray, contract: String, to: String, amount: BigInteger): String =
        send(key, contract, BigInteger.ZERO, tokenService.fa12Transfer(address(key), to, amount))

    override suspend fun sendFA2(key: ByteArray, contract: String, tokenId: BigInteger, to: String, amount: BigInteger): String =
        send(key, contract, BigInteger.ZERO, tokenService.fa2Transfer(address(key), to, tokenId, amount))

    private suspend fun send(key: ByteArray, destination: String, mutez: BigInteger, parameters: JsonObject?): String =
        withContext(Dispatchers.IO) {
            val source = address(key)
            val counter = client.call(RPC("/chains/main/blocks/head/context/contracts/$source/counter") { it.trim().trim('"').toLong() })
            val branch = client.call(RPC("/chains/main/blocks/head/hash") { it.trim().trim('"') })
            val content = mutableMapOf<String, JsonElement>(
                "kind" to JsonPrimitive("transaction"),
                "source" to JsonPrimitive(source),
                "fee" to JsonPrimitive("1420"),
                "counter" to JsonPrimitive((counter + 1).toString()),
                "gas_limit" to JsonPrimitive(if (parameters == null) "10600" else "60000"),
                "storage_limit" to JsonPrimitive("300"),
                "amount" to JsonPrimitive(mutez.toString()),
                "destination" to JsonPrimitive(destination)
            )
            parameters?.let { content["parameters"] = it }
            val operation = JsonObject(mapOf("branch" to JsonPrimitive(branch), "contents" to JsonArray(listOf(JsonObject(content)))))
            val bytes = operation.toString().toByteArray()
            val signer = Ed25519Signer().apply { init(true, Ed25519PrivateKeyParameters(key, 0)) }
            val digest = blake2b(byteArrayOf(3) + bytes, 32)
            signer.update(digest, 0, digest.size)
            val signed = Numeric.toHexStringNoPrefix(bytes + signer.generateSignature())
            client.call(RPC("/injection/operation", "\"$signed\"") { it.trim().trim('"') })
        }

    private fun address(key: ByteArray): String {
        val publicKey = Ed25519PrivateKeyParameters(key, 0).generatePublicKey().encoded
        val prefixed = byteArrayOf(6, 161.toByte(), 159.toByte()) + blake2b(publicKey, 20)
        return Base58.encode(prefixed + Sha256Hash.hashTwice(prefixed).copyOf(4))
    }

    private fun blake2b(data: ByteArray, size: Int): ByteArray =
        ByteArray(size).also { Blake2bDigest(size * 8).apply { update(data, 0, data.size); doFinal(it, 0) } }
}
