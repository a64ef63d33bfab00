package app.review

/**
 * One gas tier as the gas tab shows it; every value is display text.
 */
data class GasOption(
    val gasPrice: String,
    val gasFee: String,
    val gasVfiatFee: String,
    val actualConsumption: String,
    val confirmationDelay: String,
    val currencyToken: String
)
