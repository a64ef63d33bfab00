/*
 * Holds a quote response as Gson parses it, mapping each snake_case JSON key onto a field. The
 * approve_address key fills spenderAddress, the only field whose name does not follow its key.
 */
package exchange.data

import com.google.gson.annotations.SerializedName

data class ExchangeQuoteDataModel(
    @SerializedName("res_amount")
    val resAmount: String,
    @SerializedName("res_price_per_from_token")
    val resPricePerFromToken: String,
    @SerializedName("res_price_per_to_token")
    val resPricePerToToken: String,
    @SerializedName("minimum_received")
    val minimumReceived: String,
    @SerializedName("price_impact")
    val priceImpact: String,
    @SerializedName("from_token_price")
    val fromTokenPrice: String,
    @SerializedName("to_token_price")
    val toTokenPrice: String,
    @SerializedName("approve_address")
    val spenderAddress: String,
)
