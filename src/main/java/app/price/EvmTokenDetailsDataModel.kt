/*
 * Gson shape of a token details response, holding the chart section, the token section and a list
 * of utility strings.
 */
package app.price

import com.google.gson.annotations.SerializedName

data class EvmTokenDetailsDataModel(
    @SerializedName(value = "chart")
    val chart: ChartDataModel,

    @SerializedName(value = "token")
    val token: TokenDataModel,

    @SerializedName(value = "utility")
    val utility: List<String>,
)
