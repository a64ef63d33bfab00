/*
 * Gson model of one staking opportunity: APR, chain, stake and receipt token names, logos,
 * contract addresses and decimals, plus a quote rate and a receipt-to-stake exchange rate.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Two JSON keys differ from the property names: quoteRate fills tokenCurrencyRate and
 * receiptTokenContractAddres fills receiptTokenContractAddress. Only logo is nullable and has a
 * default.
 */
data class OpportunitiesCurrentData(
    @SerializedName("apr")
    val apr: String,
    @SerializedName("chain")
    val chain: String,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("stakeTokenName")
    val stakeTokenName: String,
    @SerializedName("receiptTokenName")
    val receiptTokenName: String,
    @SerializedName("contractDecimals")
    val contractDecimals: BigDecimal,
    @SerializedName("stakeTokenLogoUrl")
    val stakeTokenLogoUrl: String,
    @SerializedName("stakeTokenContractAddress")
    val stakeTokenContractAddress: String,
    @SerializedName("receiptTokenLogoUrl")
    val receiptTokenLogoUrl: String,
    @SerializedName("receiptTokenContractAddres")
    val receiptTokenContractAddress: String,
    @SerializedName("quoteRate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("receiptToStakeExchangeRate")
    val receiptToStakeExchangeRate: BigDecimal
)
