/*
 * Gson-mapped network parameters: last round, minimum fee, genesis id and genesis hash, with the
 * hash kept private.
 */
package algo

import com.google.gson.annotations.SerializedName

data class AlgoTransactionParams(
    @SerializedName("last-round") val lastRound: Long,
    @SerializedName("min-fee") val minFee: Long,
    @SerializedName("genesis-hash") private val genesisHash: String,
    @SerializedName("genesis-id") val genesisId: String
)
