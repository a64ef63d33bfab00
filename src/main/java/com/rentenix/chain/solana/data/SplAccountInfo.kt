/*
 * Gson model of an account entry whose type string decides its kind; tokenInfo may be absent.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SplAccountInfo(
    @SerializedName("type") val type: String,
    @SerializedName("tokenInfo") val tokenInfo: SplSingleToken?,
) {
    /**
     * Any type other than exactly "token_account", including an unexpected value, counts as a
     * system account.
     */
    fun isSystemAccount(): Boolean = type != "token_account"
}
