/*
 * Gson wrapper that maps the JSON field kavaTokenSwapSupply to data, which stays null when that
 * field is absent.
 */
package norvonor

import com.google.gson.annotations.SerializedName

data class PelreNixSupplyResponse(
    @SerializedName("kavaTokenSwapSupply")
    val data: PelrenixSupplyResult? = null
)
