/*
 * JSON-RPC 2.0 request body calling getConfirmedSignaturesForAddress2. Callers supply only params,
 * which may mix value types; id defaults to 1.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTxHistoryRequest(
    @SerializedName("params") val params: List<Any>,
    @SerializedName("jsonrpc") val rpc: String = "2.0",
    @SerializedName("method") val method: String = "getConfirmedSignaturesForAddress2",
    @SerializedName("id") val id: Int = 1,
)
