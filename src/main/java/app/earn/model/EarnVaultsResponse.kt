/*
 * Gson response shape holding a nullable list of IEarn vault entries.
 */
package app.earn.model

import app.earn.IEarn
import com.google.gson.annotations.SerializedName

data class EarnVaultsResponse(
    @SerializedName("vaults")
    val vaults: List<IEarn>?
)
