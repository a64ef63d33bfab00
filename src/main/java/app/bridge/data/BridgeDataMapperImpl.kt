/*
 * Converts bridge responses into app data: mapChains reduces each remote chain to its chainId, and
 * mapEstimate joins tool details, quote and fee, each built by its own private helper. Only the
 * fee step reshapes values, turning the raw amount and currency value into display strings; every
 * other field is copied as is.
 */
package app.bridge.data

import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatCurrencyString
import app.wallet.util.intOrZero
import app.wallet.util.parseOrZero
import app.wallet.util.truncateToScale

class BridgeDataMapperImpl : BridgeDataMapper {

    /**
     * Keeps only chainId; the chain's name, symbol, logo and other fields are dropped.
     */
    private fun mapChain(bridgeChainData: BridgeChainDataModel): BridgeChain {
        return BridgeChain(
            chainId = bridgeChainData.chainId
        )
    }

    private fun toChainList(bridgeChainsRemoteData: BridgeChainsRemoteData):
        List<BridgeChain> {
        // The order and any duplicates of the remote list carry over, with one BridgeChain per
        // entry; an empty list gives an empty list.
        return bridgeChainsRemoteData.chains.map(::mapChain).toMutableList()
    }

    private fun mapQuote(bridgeQuoteDataModel: BridgeQuoteDataModel): BridgeQuoteData {
        // Field-for-field copy with no formatting, so the strings stay as received.
        return BridgeQuoteData(
            fromTokenQuantityWithDecimals = bridgeQuoteDataModel.fromTokenQuantityWithDecimals,
            toTokenQuantityWithDecimals = bridgeQuoteDataModel.toTokenQuantityWithDecimals,
            toAmountMinWithDecimals = bridgeQuoteDataModel.toAmountMinWithDecimals,
            executionDuration = bridgeQuoteDataModel.executionDuration,
            toAmountCurrencyValue = bridgeQuoteDataModel.toAmountCurrencyValue,
            fromAmountCurrencyValue = bridgeQuoteDataModel.fromAmountCurrencyValue,
            spenderAddress = bridgeQuoteDataModel.spenderAddress
        )
    }

    private fun mapToolDetails(bridgeToolDetailsDataModel: BridgeToolDetailsDataModel):
        BridgeToolDetailsData {
            return BridgeToolDetailsData(
                name = bridgeToolDetailsDataModel.name,
                logoUrl = bridgeToolDetailsDataModel.logoUrl
            )
        }

    /**
     * Takes a nullable model because the estimate's bridge_fee may be absent; then contractAddress
     * and symbol become null, and the helpers receive null for the amount, decimals and currency
     * value.
     */
    private fun mapFee(bridgeFeeDataModel: BridgeFeeDataModel?): BridgeFeeData {
        return BridgeFeeData(
            contractAddress = bridgeFeeDataModel?.contractAddress,
            symbol = bridgeFeeDataModel?.symbol,
            tokenQuantity = bridgeFeeDataModel?.amount.parseOrZero()
                .truncateToScale(bridgeFeeDataModel?.decimals.intOrZero())
                .formatMinSixDigits(),
            tokenCurrencyValue = bridgeFeeDataModel?.tokenCurrencyValue.formatCurrencyString()

        )
    }

    override fun mapEstimate(bridgeEstimateDataModel: BridgeEstimateDataModel): BridgeEstimateData {
        return BridgeEstimateData(
            toolDetails = mapToolDetails(bridgeEstimateDataModel.toolDetails),
            quoteData = mapQuote(bridgeEstimateDataModel.quoteData),
            feeData = mapFee(bridgeEstimateDataModel.bridgeFeeData)
        )
    }

    override fun mapChains(bridgeChainsRemoteData: BridgeChainsRemoteData):
        BridgeChainsData {
        return BridgeChainsData(
            chains = toChainList(bridgeChainsRemoteData)
        )
    }
}
