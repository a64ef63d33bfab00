/*
 * Gson option object whose searchTransactionHistory flag defaults to true.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaSearchHistoryParam(
    @SerializedName("searchTransactionHistory")
    val searchHistory: Boolean = true
)
