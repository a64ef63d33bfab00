/*
 * Gson model for the createOrder response. Each field is filled from the snake_case JSON key named
 * in its annotation.
 */
package oddz.data

import com.google.gson.annotations.SerializedName

data class OptionMovesResponse(
    @SerializedName("current_price")
    val currentPrice: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("moves")
    val moves: List<Move>,
    @SerializedName("name")
    val name: String,
    @SerializedName("option_type")
    val optionType: String
)
