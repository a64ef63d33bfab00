/*
 * Gson model of a denomination's current supply and supply limit, kept as nullable strings that
 * stay null when missing.
 */
package norvonor

import com.google.gson.annotations.SerializedName

data class PelrenixSupplyResult(
    @SerializedName("current_supply")
    val currentSupply: String? = null,
    @SerializedName("denom")
    val denom: String? = null,
    @SerializedName("supply_limit")
    val supplyLimit: String? = null

)
