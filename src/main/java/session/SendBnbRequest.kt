/*
 * Event asking to send a Binance transfer order, with its transaction id as base data.
 */
package session

import com.trustwallet.walletconnect.models.binance.WCBinanceTransferOrder

data class SendBnbRequest(val txId: Long, val txParams: WCBinanceTransferOrder) :
    WalletConnectEvent(txId)
