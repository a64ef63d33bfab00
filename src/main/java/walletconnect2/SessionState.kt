package walletconnect2

import session.SessionRequestData

/**
 * What the v2 client reports: a proposal to show, a session settled or deleted, a request to answer.
 */
sealed class SessionState {
    object ProposalReceived : SessionState()
    object SessionSettled : SessionState()
    object SessionDeleted : SessionState()
    data class RequestReceived(val data: SessionRequestData) : SessionState()
}
