package app.bridge.data

import java.math.BigDecimal

/**
 * A chain a bridge provider serves, known by its EVM chain id.
 */
data class BridgeChain(val chainId: BigDecimal)

data class BridgeChainsData(val chains: List<BridgeChain>)

/**
 * The backend's bridge quote: route tool, estimate and fee.
 */
typealias BridgeQuoteResponse = BridgeEstimateDataModel
