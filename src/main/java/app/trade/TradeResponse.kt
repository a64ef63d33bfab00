/*
 * Top-level Gson response holding the trade list under tradeList.
 */
package app.trade

import com.google.gson.annotations.SerializedName

data class TradeResponse(
    @SerializedName("tradeList")
    val tradeList: List<TradeListItem>? = null
)
