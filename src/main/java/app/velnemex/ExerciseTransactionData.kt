/*
 * Groups the token, fee, quantity, expiry, strike and option type values of an option exercise
 * transaction; every field is a nullable String.
 */
package app.velnemex

data class ExerciseTransactionData(
    val fromTokenImageUrl: String?,
    val fromTokenSymbol: String?,
    val fromTokenQuantity: String?,
    val fromTokenContractAddress: String?,
    val feeTokenSymbol: String?,
    val feeTokenContractAddress: String?,
    val tradeQuantity: String?,
    val expiration: String?,
    val strikePrice: String?,
    val optionType: String?,
    val settlementFee: String?,
    val settlementFeePercentage: String?,
)
