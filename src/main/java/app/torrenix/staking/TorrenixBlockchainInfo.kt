/*
 * Blockchain info payload in which CurrentMiniEpoch is read as currentBlockNumber.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName

data class TorrenixBlockchainInfo(
    @SerializedName("CurrentMiniEpoch")
    var currentBlockNumber: Int = 0
)
