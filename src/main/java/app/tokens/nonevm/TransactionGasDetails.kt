package app.tokens.nonevm

/**
 * Every field is a nullable string, and nothing here parses or validates them.
 */
data class TransactionGasDetails(
    val gwei: String?,
    val gasLimit: String?,
    val nonce: String?
)
