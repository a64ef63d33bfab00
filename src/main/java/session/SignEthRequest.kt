/*
 * Event asking to sign an Ethereum message, with its transaction id as base data.
 */
package session

import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage

data class SignEthRequest(
    val txId: Long,
    val txParams: WCEthereumSignMessage
) : WalletConnectEvent(txId)
