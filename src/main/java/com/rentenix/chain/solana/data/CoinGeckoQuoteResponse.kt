/*
 * Gson model whose market field is read from the market_data JSON key.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class CoinGeckoQuoteResponse(
    @SerializedName("market_data")
    val market: QuotePrice,
)
