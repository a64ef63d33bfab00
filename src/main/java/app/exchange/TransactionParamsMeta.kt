/*
 * Pairs a canTransact flag with a TransactionParams for Gson mapping.
 */
package app.exchange

import com.google.gson.annotations.SerializedName

data class TransactionParamsMeta(
    @SerializedName("from")
    val canTransact: Boolean,
    @SerializedName("params")
    val params: TransactionParams,
)
