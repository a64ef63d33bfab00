/*
 * Gson model of one token entry as nested in SplAccountInfo; several JSON keys map to other
 * property names, such as price to priceUsdt and authority to parentAddress.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class SplSingleToken(
    @SerializedName("type") val type: String,
    @SerializedName("tokenAddress") val tokenAddress: String,
    @SerializedName("tokenName") val name: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("price") val priceUsdt: BigDecimal,
    @SerializedName("authority") val parentAddress: String,
    @SerializedName("tokenAmount") val tokenAmount: SplTokenAmount
)
