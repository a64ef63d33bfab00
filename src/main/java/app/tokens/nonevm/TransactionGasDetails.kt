package app.tokens.nonevm

/**
 * The gas picked on the gas tabs. Every field is a nullable string, and nothing here parses or
 * validates them.
 */
data class TransactionGasDetails(
    val gasPrice: String?,
    val gasLimit: String?,
    val fee: String?
)
