/*
 * Holds a block explorer's URL and name, plus a contract address.
 */
package app.exchange

data class TokenChainData(
    val explorerUrl: String,
    val explorerName: String,
    val contractAddress: String
)
