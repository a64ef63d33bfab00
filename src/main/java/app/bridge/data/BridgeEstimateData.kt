/*
 * Estimate ready for display, holding the tool, the quote and a fee that is always present.
 */
package app.bridge.data

data class BridgeEstimateData(
    val toolDetails: BridgeToolDetailsData,
    val quoteData: BridgeQuoteData,
    val feeData: BridgeFeeData
)
