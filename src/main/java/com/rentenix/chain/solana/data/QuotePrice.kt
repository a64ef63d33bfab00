/*
 * Gson model that reads the current_price JSON key into a MarketPrice value.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName
import pricing.MarketPrice

data class QuotePrice(
    @SerializedName("current_price")
    val price: MarketPrice,
)
