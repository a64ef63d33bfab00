/*
 * Event asking to send an Ethereum transaction, with its transaction id as base data.
 */
package session

import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction

data class SendEthRequest(val txId: Long, val txParams: WCEthereumTransaction) :
    WalletConnectEvent(txId)
