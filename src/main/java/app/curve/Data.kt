/*
 * Gson-mapped payload for one address: the update timestamps and quote currency as raw strings,
 * plus balances read from the "curve" key.
 */
package app.curve

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("address") val address: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("curve") val curveData: CurveData? = null,
    @SerializedName("next_update_at") val nextUpdateAt: String? = null,
    @SerializedName("quote_currency") val quoteCurrency: String? = null
)
