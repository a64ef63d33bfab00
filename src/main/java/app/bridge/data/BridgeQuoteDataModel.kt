/*
 * Gson model of a bridge quote response: token amounts and their USD values stay as strings, the
 * execution duration is parsed as a BigDecimal, and approve_address lands in spenderAddress.
 */
package app.bridge.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BridgeQuoteDataModel(
    @SerializedName("from_amount") var fromTokenQuantityWithDecimals: String?,
    @SerializedName("to_amount") var toTokenQuantityWithDecimals: String?,
    @SerializedName("to_amountMin") var toAmountMinWithDecimals: String?,
    @SerializedName("execution_duration") var executionDuration: BigDecimal,
    @SerializedName("from_amount_usd") var fromAmountCurrencyValue: String?,
    @SerializedName("to_amount_usd") var toAmountCurrencyValue: String?,
    @SerializedName("approve_address") var spenderAddress: String?
)
