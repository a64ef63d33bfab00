/*
 * Holds the values shown for one chain entry of a wallet.
 */
package nd

data class ChainDisplayData(
    val walletId: String,
    val coinId: Int,
    val chainLogo: Int,
    val chainName: String
)
