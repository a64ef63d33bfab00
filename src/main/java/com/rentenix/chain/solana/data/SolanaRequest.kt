/*
 * Holds a JSON-RPC call body for Gson, with the version defaulting to "2.0" and the id to 1.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

open class SolanaRequest<T>(
    @SerializedName("params")
    val params: List<Any?>,
    @SerializedName("method")
    val method: String,
    @SerializedName("jsonrpc")
    val rpc: String = "2.0",
    @SerializedName("id")
    val id: Int = 1
)
