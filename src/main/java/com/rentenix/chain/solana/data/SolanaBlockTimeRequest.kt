/*
 * JSON-RPC 2.0 request body for getBlockTime; callers give only params, and the id defaults to 1.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaBlockTimeRequest(
    @SerializedName("params")
    val params: List<Long>,
    @SerializedName("jsonrpc")
    val rpc: String = "2.0",
    @SerializedName("method")
    val method: String = "getBlockTime",
    @SerializedName("id")
    val id: Int = 1
)
