/*
 * Builds a WCPeerMeta from a Sign session proposal's name, URL, description and icons, turning
 * each icon into its string form.
 */
package walletconnect2

import com.trustwallet.walletconnect.models.WCPeerMeta
import com.walletconnect.sign.client.Sign

class SessionProposalMapperImpl : SessionProposalMapper {

    override fun toPeerMeta(sessionProposal: Sign.Model.SessionProposal): WCPeerMeta {
        return WCPeerMeta(
            sessionProposal.name,
            sessionProposal.url,
            sessionProposal.description,
            sessionProposal.icons.map {it.toString()}
        )
    }
}
