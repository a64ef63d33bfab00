/*
 * Gson model of a gas limit read from the gas_limit key.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class GasLimitDataModel(
    @SerializedName("gas_limit")
    val gasLimit: BigDecimal
)
