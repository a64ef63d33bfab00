/*
 * Gson model of the bridge fee; token_decimals is read as an Int and used by mapFee as the scale
 * for the amount.
 */
package app.bridge.data

import com.google.gson.annotations.SerializedName

data class BridgeFeeDataModel(
    @SerializedName("contract_address")
    var contractAddress: String,
    @SerializedName("symbol")
    var symbol: String,
    @SerializedName("amount")
    var amount: String,
    @SerializedName("token_decimals")
    var decimals: Int,
    @SerializedName("amount_usd")
    var tokenCurrencyValue: String
)
