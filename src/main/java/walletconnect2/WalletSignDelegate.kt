/*
 * Receives Sign client wallet callbacks and forwards each one to a replaceable handler, while
 * logging connection changes and errors. Creating an instance registers it as the SignClient
 * wallet delegate. The pending proposal is kept from its arrival until the settle response clears
 * it.
 */
package walletconnect2

import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import logging.Logger

class WalletSignDelegate: SignClient.WalletDelegate {
    /**
     * Can be read from outside, but is set only by onSessionProposal and cleared only by
     * onSessionSettleResponse.
     */
    var sessionProposal: Sign.Model.SessionProposal? = null
        private set

    init {
        SignClient.setWalletDelegate(this)
    }

    /**
     * Handlers default to no-ops, so events that arrive before they are assigned are dropped.
     */
    internal var onSessionProposal: (Sign.Model.SessionProposal) -> Unit = { }
    internal var onSessionRequest: (Sign.Model.SessionRequest) -> Unit = { }
    internal var onSessionDelete: (Sign.Model.DeletedSession) -> Unit = { }
    internal var onSessionSettle: (Sign.Model.SettledSessionResponse) -> Unit = { }
    internal var onSessionUpdate: (Sign.Model.SessionUpdateResponse) -> Unit = { }

    override fun onConnectionStateChange(state: Sign.Model.ConnectionState) {
        Logger.info("onConnectionStateChange($state)")
    }

    override fun onError(error: Sign.Model.Error) {
        Logger.error(error.throwable.stackTraceToString())
    }

    override fun onSessionDelete(deletedSession: Sign.Model.DeletedSession) {
        onSessionDelete.invoke(deletedSession)
    }

    override fun onSessionProposal(sessionProposal: Sign.Model.SessionProposal) {
        this.sessionProposal = sessionProposal
        onSessionProposal.invoke(sessionProposal)
    }

    override fun onSessionRequest(sessionRequest: Sign.Model.SessionRequest) {
        onSessionRequest.invoke(sessionRequest)
    }

    override fun onSessionSettleResponse(settleSessionResponse: Sign.Model.SettledSessionResponse) {
        // Cleared before the handler runs, so the handler already sees no pending proposal.
        sessionProposal = null
        onSessionSettle(settleSessionResponse)
    }

    override fun onSessionUpdateResponse(sessionUpdateResponse: Sign.Model.SessionUpdateResponse) {
        onSessionUpdate(sessionUpdateResponse)
    }
}
