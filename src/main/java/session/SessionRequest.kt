/*
 * Session proposal event carrying peer metadata and both peer ids, with the metadata as base data.
 */
package session

import com.trustwallet.walletconnect.models.WCPeerMeta

data class SessionRequest(
    val wcPeerMeta: WCPeerMeta,
    val peerId: String,
    val remotePeerId: String
) : WalletConnectEvent(wcPeerMeta)
