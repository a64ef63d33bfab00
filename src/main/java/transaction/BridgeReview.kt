/*
 * Gives the signing layer's bridge data classes review-specific names, through type aliases and
 * functions named like constructors. The functions map their parameters onto named arguments of
 * FromTokenData, ToTokenData and ChainSigningData, so the underlying field order does not matter
 * to callers.
 */
package transaction

import app.signing.BridgeData
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.ToTokenData
import review.ReviewDetails

// A bridge transfer as the review-and-sign screen takes it.

typealias BridgeReviewData = BridgeData
typealias FromTokenReview = FromTokenData
typealias ToTokenReview = ToTokenData

/**
 * Its parameters start with the image; ToTokenReview starts with the address, so positional calls
 * to the two are not interchangeable.
 */
fun FromTokenReview(
    image: String?, symbol: String?, amount: String?, address: String?, badgeResId: Int?, decimals: String?,
) = FromTokenData(
    tokenLogo = image, tokenSymbol = symbol, tokenQuantity = amount, tokenAddress = address,
    tokenBadgeResId = badgeResId, tokenDecimals = decimals,
)

fun ToTokenReview(
    address: String?, symbol: String?, amount: String?, image: String?, badgeResId: Int?, decimals: String?,
) = ToTokenData(
    tokenAddress = address, tokenSymbol = symbol, tokenQuantity = amount, tokenLogo = image,
    tokenBadgeResId = badgeResId, tokenDecimals = decimals,
)

/**
 * The review details become the notes list item through toListItemData, and transactionType is
 * stored as fromScreen.
 */
fun TransactionReview(
    title: String, details: ReviewDetails, fromToken: FromTokenData, toToken: ToTokenData,
    transactionType: Int, bridgeData: BridgeData,
) = ChainSigningData(
    headerText = title, notesData = details.toListItemData(), fromTokenData = fromToken, toTokenData = toToken,
    fromScreen = transactionType, bridgeData = bridgeData,
)
