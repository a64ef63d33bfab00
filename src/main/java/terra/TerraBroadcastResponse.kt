package terra

import app.cosmos.CosmosTxnResponse
import com.google.gson.annotations.SerializedName

/**
 * Terra's answer to a broadcast transaction; the result sits under "tx_response".
 */
data class TerraBroadcastResponse(
    @SerializedName("tx_response")
    val txResponse: CosmosTxnResponse
) {
    fun toCosmosTxnResponse() = txResponse
}
