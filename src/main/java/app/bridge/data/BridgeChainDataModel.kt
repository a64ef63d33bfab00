/*
 * Gson model of one bridge chain entry; each @SerializedName ties a property to its snake_case
 * JSON key, and BridgeDataMapperImpl keeps only chainId from it.
 */
package app.bridge.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BridgeChainDataModel(
    @SerializedName("chain_type")
    var chainType: String,
    @SerializedName("coin")
    var coin: String,
    @SerializedName("chain_id")
    var chainId: BigDecimal,
    @SerializedName("logo_url")
    var logoUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("symbol")
    var symbol: String,
    @SerializedName("main_net")
    var isMainNet: Boolean
)
