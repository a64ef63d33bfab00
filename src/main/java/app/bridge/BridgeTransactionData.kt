/*
 * Holds the details of one cross-chain bridge transfer: the source and destination token, chain
 * and wallet, plus the spender, the route and the fee token. Every field is nullable, so any
 * reader must handle absent values.
 */
package app.bridge

/**
 * Amounts, decimals and chain ids are stored as strings; only the badge resource ids are Ints.
 */
data class BridgeTransactionData(
    val fromTokenSymbol: String?,
    val fromTokenAddress: String?,
    val fromTokenAmount: String?,
    val fromTokenImageUrl: String?,
    val fromTokenBadgeResId: Int?,
    val fromTokenDecimals: String?,
    val toTokenAddress: String?,
    val toTokenSymbol: String?,
    val toTokenAmount: String?,
    val toTokenImageUrl: String?,
    val toTokenBadgeResId: Int?,
    val toTokenDecimals: String?,
    val fromChainId: String?,
    val toChainId: String?,
    val fromWalletAddress: String?,
    val toWalletAddress: String?,
    val spenderAddress: String?,
    val bridgeTransferValue: String?,
    val routeName: String?,
    val routeLogoUrl: String?,
    val fromChainName: String?,
    val toChainName: String?,
    val feeTokenContractAddress: String?,
    val feeTokenSymbol: String?,
    val feeTokenDisplayText: String?

)
