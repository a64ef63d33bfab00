/*
 * Gson model of one token holding that converts into a TokenBalance, building its TokenInfo from
 * name, symbol, contract address, decimals, icon and public address.
 */
package com.rentenix.chain.solana.data

import ac.TokenBalance
import ac.TokenInfo

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import app.wallet.util.orZero
import app.wallet.util.parseDecimal
data class SplToken(
    @SerializedName("tokenAddress") val contractAddress: String,
    @SerializedName("tokenAccount") val publicAddress: String,
    @SerializedName("tokenName") val name: String,
    @SerializedName("tokenSymbol") val symbol: String?,
    @SerializedName("tokenIcon") val imageUrl: String,
    @SerializedName("priceUsdt") val priceUsdt: BigDecimal?,
    @SerializedName("tokenAmount") val tokenAmount: SplTokenAmount
) {

    /**
     * The symbol must be non-null, as it is asserted here; the list extension drops null-symbol
     * tokens before calling this.
     */
    fun toTokenBalance(): TokenBalance {
        val tokenInfo = TokenInfo(
            name,
            symbol!!,
            contractAddress,
            symbol,
            tokenAmount.decimals,
            imageUrl,
            publicAddress = publicAddress,
        )

        // Fiat value is priceUsdt passed through orZero times the parsed uiAmountString, so price
        // 2 and amount "1.5" give 3.0.
        return TokenBalance(
            token = tokenInfo,
            totalAmount = parseDecimal(tokenAmount.uiAmountString),
            totalFiatValue = (priceUsdt.orZero() * parseDecimal(tokenAmount.uiAmountString)),
            priceUsdt = priceUsdt,
        )
    }
}
