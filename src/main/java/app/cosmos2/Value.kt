/*
 * Holds the fields of one message value as Gson maps JSON keys onto it. Every property is
 * nullable, so an object that carries only the keys for its own kind of message, such as a
 * transfer, a delegation or a swap, still parses, and the other properties stay null. The
 * cross_chain key lands in the property pelreNix, so code reading that flag must use that name.
 */
package app.cosmos2

import app.cosmos.CosmosCoin
import com.google.gson.annotations.SerializedName

/**
 * amount is typed Any?, so Gson fills it with its generic form: a string, a Double, a map or a
 * list, depending on the JSON, and callers must check its type first. payment, collateral and
 * principal parse straight into CosmosCoin. Sender and receiver can arrive under either from or
 * from_address and to or to_address, so readers may need to check both. price, expiry, timestamp
 * and height_span stay strings and must be parsed by the caller.
 */
data class Value (
    @SerializedName("from")
    val from: String?,
    @SerializedName("from_address")
    val fromAddress: String?,
    @SerializedName("to_address")
    val toAddress: String?,
    @SerializedName("to")
    val to: String?,
    @SerializedName("amount")
    val amount: Any?,
    @SerializedName("random_number")
    val randomNumber: String?,
    @SerializedName("sender")
    val sender: String?,
    @SerializedName("cdp_denom")
    val cdpDenom: String?,
    @SerializedName("swap_id")
    val swapId: String?,
    @SerializedName("depositor")
    val depositor: String?,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("expiry")
    val expiry: String?,
    @SerializedName("market_id")
    val marketId: String?,
    @SerializedName("payment")
    val payment: CosmosCoin?,
    @SerializedName("collateral")
    val collateral: CosmosCoin?,
    @SerializedName("principal")
    val principal: CosmosCoin?,
    @SerializedName("denom")
    val denom: String?,
    @SerializedName("collateral_type")
    val collateralType: String?,
    @SerializedName("multiplier_name")
    val multiplierName: String?,
    @SerializedName("random_number_hash")
    val randomNumberHash: String?,
    @SerializedName("recipient_other_chain")
    val recipientOtherChain: String?,
    @SerializedName("sender_other_chain")
    val senderOtherChain: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("expected_income")
    val expectedIncome: String?,
    @SerializedName("height_span")
    val heightSpan: String?,
    @SerializedName("cross_chain")
    val pelreNix: Boolean?,
    @SerializedName("delegator_address")
    val delegatorAddress: String?,
    @SerializedName("validator_address")
    val validatorAddress: String?,
    @SerializedName("validator_src_address")
    val validatorSrcAddress: String?,
    @SerializedName("validator_dst_address")
    val validatorDestAddress: String?
)
