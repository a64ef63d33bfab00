// Stand-in for a WalletConnect v1 dapp-side client library (not served by any registry): turns
// method calls into encrypted v1 payloads and back. The encryption is the v1 one (AES-256-CBC with an
// HMAC-SHA256, see the v1 wallet client stand-in's WCCipher).
package com.rentenix.features.walletconnectapps

import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.trustwallet.walletconnect.WCCipher
import com.trustwallet.walletconnect.WCEncryptionPayload

class MoshiPayloadAdapter(moshi: Moshi) {

    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    /** The JSON-RPC message of an encrypted payload (a JSON {data, hmac, iv}), read under [key]. */
    fun parse(payload: String, key: String): Map<String, Any?> {
        val encrypted = mapAdapter.fromJson(payload)!!
        val data = WCCipher.decrypt(
            WCEncryptionPayload(encrypted["data"] as String, encrypted["hmac"] as String, encrypted["iv"] as String),
            key.hexToBytes(),
        )
        return mapAdapter.fromJson(String(data, Charsets.UTF_8))!!
    }

    /** [message] encrypted under [key], as the JSON payload a bridge message carries. */
    fun prepare(message: Map<String, Any?>, key: String): String {
        val encrypted = WCCipher.encrypt(mapAdapter.toJson(message).toByteArray(Charsets.UTF_8), key.hexToBytes())
        return mapAdapter.toJson(mapOf("data" to encrypted.data, "hmac" to encrypted.hmac, "iv" to encrypted.iv))
    }

    fun request(call: MethodCall): Map<String, Any?> = when (call) {
        is MethodCall.SendTransaction -> rpc(call.id, "eth_sendTransaction", listOf(
            mapOf(
                "from" to call.from, "to" to call.to, "nonce" to call.nonce, "gasPrice" to call.gasPrice,
                "gas" to call.gasLimit, "value" to call.value, "data" to call.data,
            ).filterValues { it != null }
        ))
        is MethodCall.Custom -> rpc(call.id, call.method, call.params)
        is MethodCall.Response -> mapOf("id" to call.id, "jsonrpc" to "2.0", "result" to call.result)
    }

    fun rpc(id: Long, method: String, params: List<Any?>?): Map<String, Any?> =
        mapOf("id" to id, "jsonrpc" to "2.0", "method" to method, "params" to params)

    private fun String.hexToBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
