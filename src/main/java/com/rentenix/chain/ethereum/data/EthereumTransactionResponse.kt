/*
 * Gson model of a server-built transaction. toTransactionParams copies to, gas, value and data,
 * but takes its allowance as an argument rather than from allowanceData.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName
import wallet.vault.AllowanceData

data class EthereumTransactionResponse(
    @SerializedName("txlink")
    val txlink: String,

    @SerializedName("data")
    val data: String,
    @SerializedName("gas")
    val gas: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("value")
    val value: String,

    @SerializedName("allowance")
    val allowanceData: AllowanceData?
)
