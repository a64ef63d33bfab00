/*
 * Balance and error metadata for one transaction. SolanaTxDetail subtracts the first post-balance
 * from the first pre-balance, and treats any non-empty err map as failure.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SolanaTxMeta(
    @SerializedName("postBalances") val postBalances: List<BigDecimal>,
    @SerializedName("preBalances") val preBalances: List<BigDecimal>,
    @SerializedName("fee") val fee: BigDecimal,
    @SerializedName("err") val error: HashMap<String, Any>?
)
