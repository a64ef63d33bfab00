package wallet.selection

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One coin's entry of a price answer: its price in the currency asked for (the answer keys it by
 * the currency code).
 */
data class CoinGeckoPrice(
    @SerializedName("usd", alternate = ["eur", "gbp", "inr", "cny", "vnd"])
    val value: BigDecimal
)
