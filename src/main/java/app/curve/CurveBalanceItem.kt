/*
 * Gson-mapped pairing of one pool with its underlying token entries.
 */
package app.curve

import com.google.gson.annotations.SerializedName

data class CurveBalanceItem(
    @SerializedName("pool") val pool: Pool? = null,
    @SerializedName("underlying") val underlying: List<UnderlyingItem>? = null
)
