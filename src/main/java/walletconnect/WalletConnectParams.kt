/*
 * Immutable holder of the transaction inputs passed to the WalletConnectClient send methods.
 */
package walletconnect

data class WalletConnectParams(val fromAddress : String, val toAddress : String?,  val contractAddress : String?, val gasLimit : String?, val gasPriceGwei : String?, val value : String, val data : String)
