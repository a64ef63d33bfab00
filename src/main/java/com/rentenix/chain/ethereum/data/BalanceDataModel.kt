/*
 * Holds one token balance as Gson reads it from JSON, with each field bound to its wire key by
 * SerializedName.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The amount and the 24h rate stay strings, while the current rate and the percent change are
 * BigDecimal. darkLogoUrl has no SerializedName, so under Gson's default naming it reads the key
 * darkLogoUrl. isVisible and isStarred are var, so they can change after parsing.
 */
data class BalanceDataModel(
    @SerializedName("balance")
    val tokenQuantity: String?,
    @SerializedName("contract_address")
    val contractAddress: String?,
    @SerializedName("contract_decimals")
    val contractDecimals: Int,
    @SerializedName("contract_name")
    val contractName: String?,
    @SerializedName("denom")
    val denom: String?,
    @SerializedName("contract_ticker_symbol")
    val contractTickerSymbol: String?,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("quote")
    val tokenCurrencyValue: String?,
    @SerializedName("quote_rate")
    val tokenCurrencyRate: BigDecimal?,
    @SerializedName("quote_rate_24h")
    val tokenCurrencyRate24h: String?,
    @SerializedName("quote_pct_change_24h")
    val tokenCurrencyPctChange24h: BigDecimal?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("isVisible")
    var isVisible: Boolean = false,
    @SerializedName("isStarred")
    var isStarred: Boolean = false,
    val darkLogoUrl: String? = null,
)
