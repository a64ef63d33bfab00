/*
 * Declares the contract for turning a Sign session proposal into a WCPeerMeta.
 */
package walletconnect2

import com.trustwallet.walletconnect.models.WCPeerMeta
import com.walletconnect.sign.client.Sign

interface SessionProposalMapper {
    fun toPeerMeta(sessionProposal : Sign.Model.SessionProposal) : WCPeerMeta

}
