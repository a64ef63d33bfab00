/*
 * Paging options for a history query. before defaults to null, and the field named rpc is sent as
 * limit.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTxHistoryParams(
    @SerializedName("before") val before: String? = null,
    @SerializedName("limit") val rpc: Int
)
