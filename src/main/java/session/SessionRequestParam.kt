/*
 * Closed set of parameter shapes for a session request: typed-data signing, message signing or
 * sending an Ethereum transaction. A when over it can be exhaustive.
 */
package session

import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction

sealed class SessionRequestParam {
    data class EthSignTypedParam(val ethSignTypedRawData: ArrayList<Any>) : SessionRequestParam()
    data class EthSignMessageParam(val ethSignMessageRawData: ArrayList<String>) : SessionRequestParam()
    data class EthSendTransactionParam(val wcEthereumTransaction: WCEthereumTransaction) : SessionRequestParam()
}
