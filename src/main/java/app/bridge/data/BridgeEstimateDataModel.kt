/*
 * Gson model of an estimate response; only bridge_fee is declared nullable, and mapEstimate
 * handles its absence.
 */
package app.bridge.data

import com.google.gson.annotations.SerializedName

data class BridgeEstimateDataModel(
    @SerializedName("tool_details")
    var toolDetails: BridgeToolDetailsDataModel,
    @SerializedName("estimate")
    var quoteData: BridgeQuoteDataModel,
    @SerializedName("bridge_fee")
    var bridgeFeeData: BridgeFeeDataModel?
)
