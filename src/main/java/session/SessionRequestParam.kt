package session

import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction

/**
 * Sealed, so a `when` over the request params must cover all three kinds.
 */
sealed class SessionRequestParam {
    data class EthSignTyped(val ethSignTypedRawData: ArrayList<Any>) : SessionRequestParam()
    data class EthSignMessage(val ethSignMessageRawData: ArrayList<String>) : SessionRequestParam()
    data class EthSendTransaction(val wcEthereumTransaction: WCEthereumTransaction) : SessionRequestParam()
}
