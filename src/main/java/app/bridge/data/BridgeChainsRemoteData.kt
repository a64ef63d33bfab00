package app.bridge.data

import com.google.gson.annotations.SerializedName

/**
 * The chains a bridge provider connects.
 */
data class BridgeChainsRemoteData(
    @SerializedName("chains")
    val chains: List<BridgeChainDataModel>
)
