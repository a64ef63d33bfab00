/*
 * JSON-RPC 2.0 body for getSignatureStatuses. Callers pass only params; the version, the method
 * and an id of 1 are defaults.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTxStatusRequest(
    @SerializedName("params") val params: List<Any>,
    @SerializedName("jsonrpc") val rpc: String = "2.0",
    @SerializedName("method") val method: String = "getSignatureStatuses",
    @SerializedName("id") val id: Int = 1
)
