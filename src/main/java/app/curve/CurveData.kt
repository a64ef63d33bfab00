/*
 * Gson-mapped balance list; the list and each entry may be null.
 */
package app.curve

import com.google.gson.annotations.SerializedName

data class CurveData(
    @SerializedName("balances") val balances: List<CurveBalanceItem?>? = null
)
