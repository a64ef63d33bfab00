/*
 * Defines the JSON shape of a delegations response for Gson. A top-level summary holds two lists
 * of Delegation, and each Delegation nests one ValidatorDetails. Each @SerializedName ties a JSON
 * key to its property, so a property name can differ from its key. The classes hold no logic.
 */
package app.staking

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Both lists share the Delegation shape and are told apart only by their keys. stakedValue,
 * tokenCurrencyRate and apr are BigDecimal, which keeps the JSON number's exact digits.
 * rewardsValue is a Double and can round them. logoUrl is the only nullable field here.
 */
data class EthereumDelegations(
    @SerializedName("delegations")
    val delegations: List<Delegation>,
    @SerializedName("unboundDelegations")
    val unboundDelegations: List<Delegation>,
    @SerializedName("stakedValue")
    val stakedValue: BigDecimal,
    @SerializedName("rewardsValue")
    val rewardsValue: Double,
    @SerializedName("quote_rate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("apr")
    val apr: BigDecimal,
    @SerializedName("logoUrl")
    val logoUrl: String?
) {
    /**
     * The keys quote_rate and quote fill tokenCurrencyRate and tokenCurrencyValue. createdAt and
     * updatedAt stay raw strings, so any date use must parse them first. canWithdraw and nonce are
     * nullable, but Gson sets fields by reflection and does not enforce Kotlin non-null types on
     * the rest.
     */
    data class Delegation(
        @SerializedName("address")
        val address: String,
        @SerializedName("stake")
        val stake: Double,
        @SerializedName("shares")
        val shares: Double,
        @SerializedName("bondedValidator")
        val bondedValidator: Int,
        @SerializedName("claimedReward")
        val claimedReward: Double,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("quote_rate")
        val tokenCurrencyRate: BigDecimal,
        @SerializedName("decimals")
        val decimals: Int,
        @SerializedName("quote")
        val tokenCurrencyValue: Double,
        @SerializedName("validatorDetails")
        val validatorDetails: ValidatorDetails,
        @SerializedName("rewards")
        val rewards: Double,
        @SerializedName("canWithdraw")
        val canWithdraw: Boolean?,
        @SerializedName("nonce")
        val nonce: String?
    ) {
        /**
         * uptimePercent and auctionAmount arrive as strings, so they need parsing before any
         * arithmetic. The key active_stake maps to the Boolean activeStake.
         */
        data class ValidatorDetails(
            @SerializedName("id")
            val id: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("description")
            val description: String,
            @SerializedName("owner")
            val owner: String,
            @SerializedName("signer")
            val signer: String,
            @SerializedName("activationEpoch")
            val activationEpoch: String,
            @SerializedName("url")
            val url: String,
            @SerializedName("logoUrl")
            val logoUrl: String,
            @SerializedName("apr")
            val apr: BigDecimal,
            @SerializedName("commissionPercent")
            val commissionPercent: BigDecimal,
            @SerializedName("status")
            val status: String,
            @SerializedName("uptimePercent")
            val uptimePercent: String,
            @SerializedName("selfStake")
            val selfStake: Double,
            @SerializedName("delegatedStake")
            val delegatedStake: BigDecimal,
            @SerializedName("totalReward")
            val totalReward: Double,
            @SerializedName("claimedReward")
            val claimedReward: Double,
            @SerializedName("signatureMissCount")
            val signatureMissCount: Int,
            @SerializedName("isInAuction")
            val isInAuction: Boolean,
            @SerializedName("auctionAmount")
            val auctionAmount: String,
            @SerializedName("createdAt")
            val createdAt: String,
            @SerializedName("updatedAt")
            val updatedAt: String,
            @SerializedName("contractAddress")
            val contractAddress: String,
            @SerializedName("signerPublicKey")
            val signerPublicKey: String,
            @SerializedName("delegationEnabled")
            val delegationEnabled: Boolean,
            @SerializedName("active_stake")
            val activeStake: Boolean
        )
    }
}
