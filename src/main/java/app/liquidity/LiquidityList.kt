/*
 * Gson-mapped page of pool results holding every pair, the front pairs, a pool count and the page
 * number.
 */
package app.liquidity

import com.google.gson.annotations.SerializedName

data class LiquidityList(
    @SerializedName("all_pairs")
    val allPairs: List<LiquidityInfo>,
    @SerializedName("front_pairs")
    val frontPairs: List<LiquidityInfo>,
    @SerializedName("poolLength")
    val poolLength: Int,
    @SerializedName("pageNumber")
    val pageNumber: Int
)
