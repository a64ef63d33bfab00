// Stand-in for Trust's WalletConnect v1 client (not served by any registry): the transaction of an
// eth_sendTransaction / eth_signTransaction request, hex quantities as sent by the dapp.
package com.trustwallet.walletconnect.models.ethereum

data class WCEthereumTransaction(
    val from: String,
    val to: String?,
    val nonce: String?,
    val gasPrice: String?,
    val gas: String?,
    val gasLimit: String?,
    val value: String?,
    val data: String,
)
