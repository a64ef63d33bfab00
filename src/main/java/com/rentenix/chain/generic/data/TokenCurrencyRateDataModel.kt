/*
 * Gson-parsed token price in one currency with its code and symbol; BigDecimal avoids binary
 * rounding.
 */
package com.rentenix.chain.generic.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class TokenCurrencyRateDataModel(
    @SerializedName("price") val price: BigDecimal,
    @SerializedName("currency_code") val currencyCode: String,
    @SerializedName("currency_symbol") val currencySymbol: String,
)
