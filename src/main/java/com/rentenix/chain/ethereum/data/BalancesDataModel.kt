/*
 * Wraps the token list, read from either the token key or the tokenBalances key.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

data class BalancesDataModel(
    @SerializedName(value = "token", alternate = ["tokenBalances"])
    val balances: List<BalanceDataModel>? = emptyList()
)
