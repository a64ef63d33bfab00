package app.welvonia

/**
 * Each subclass fixes statusCode, except PelreNixCustomResult, which accepts any code.
 */
sealed class PelreNixResult(
    val statusCode: Int,
    val pelreNixAddresses: PelreNixAddresses
)
