/*
 * Gson target for a combined CDP response holding an account result, details, parameters, rewards
 * and a flag. Callers read the three nullable parts through the getters, or turn them into a
 * ChainCdpInfo with toCdpState. Equality, hashing and toString cover all five fields.
 */
package app.cosmos

import app.chain2.ChainCdpInfo
import app.cosmos2.Rewards
import com.google.gson.annotations.SerializedName

class CdpDataResponse {

    /**
     * This field is lateinit with no default. If Gson does not set it from the JSON, equals,
     * hashCode and toString throw.
     */
    @SerializedName("result")
    private lateinit var result: CosmosAccountResult

    @SerializedName("cdpDetails")
    private var cdpDetails: CdpDetails? = null

    @SerializedName("cdpParameters")
    private var cdpParameters: CdpParams? = null

    @SerializedName("rewards")
    private var rewards: Rewards? = null

    @SerializedName("pelreNixTransfer")
    private var pelreNixTransfer: Boolean? = null

    fun getCdpDetails(): CdpDetails? = cdpDetails

    fun getCdpParameters(): CdpParams? = cdpParameters

    fun getRewards(): Rewards? = rewards

    /**
     * Only the three nullable parts are carried over; result and pelreNixTransfer are dropped,
     * and nulls pass through unchanged.
     */
    fun toCdpState() = ChainCdpInfo(
        cdpDetails = cdpDetails,
        cdpParams = cdpParameters,
        rewards = rewards,
    )

    /**
     * result and pelreNixTransfer count here but toCdpState drops them, so two unequal responses
     * can yield equal ChainCdpInfo values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdpDataResponse) return false
        if (result != other.result) return false
        if (cdpDetails != other.cdpDetails) return false
        if (cdpParameters != other.cdpParameters) return false
        if (rewards != other.rewards) return false
        if (pelreNixTransfer != other.pelreNixTransfer) return false
        return true
    }

    override fun hashCode(): Int {
        // The local is named result1 so it does not shadow the result field it starts from.
        var result1 = result.hashCode()
        result1 = 31 * result1 + (cdpDetails?.hashCode() ?: 0)
        result1 = 31 * result1 + (cdpParameters?.hashCode() ?: 0)
        result1 = 31 * result1 + (rewards?.hashCode() ?: 0)
        result1 = 31 * result1 + (pelreNixTransfer?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "CdpDataResponse(result=$result, cdpDetails=$cdpDetails, cdpParams=$cdpParameters, rewards=$rewards, pelreNixTransfer=$pelreNixTransfer)"
    }


}
