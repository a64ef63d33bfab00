// Stand-in for the WalletConnect v2 Sign SDK client these sources call (see Sign.kt). It keeps the
// pairings, the pending proposal and the settled sessions in memory and reports to the wallet
// delegate. It speaks to no relay: a proposal or a request reaches it only from within the process
// (receiveProposal / receiveRequest), so without a peer no session is ever settled.
package com.walletconnect.sign.client

import java.util.concurrent.TimeUnit

object SignClient {

    interface WalletDelegate {
        fun onSessionProposal(sessionProposal: Sign.Model.SessionProposal)
        fun onSessionRequest(sessionRequest: Sign.Model.SessionRequest)
        fun onSessionDelete(deletedSession: Sign.Model.DeletedSession)
        fun onSessionSettleResponse(settleSessionResponse: Sign.Model.SettledSessionResponse)
        fun onSessionUpdateResponse(sessionUpdateResponse: Sign.Model.SessionUpdateResponse)
        fun onConnectionStateChange(state: Sign.Model.ConnectionState)
        fun onError(error: Sign.Model.Error)
    }

    private var delegate: WalletDelegate? = null
    private val pairingTopics = mutableSetOf<String>()
    private val proposals = mutableMapOf<String, Sign.Model.SessionProposal>()
    private val sessions = linkedMapOf<String, Sign.Model.Session>()

    /** Nothing to set up: there is no relay connection to open. */
    fun initialize(init: Sign.Params.Init, onError: (Sign.Model.Error) -> Unit) = Unit

    fun setWalletDelegate(delegate: WalletDelegate) {
        this.delegate = delegate
    }

    /** Accepts a v2 pairing URI, wc:{topic}@2?relay-protocol=...&symKey=... */
    fun pair(params: Sign.Params.Pair, onError: (Sign.Model.Error) -> Unit) {
        val uri = params.uri
        val topic = uri.removePrefix("wc:").substringBefore('@')
        val version = uri.substringAfter('@', "").substringBefore('?')
        val query = uri.substringAfter('?', "").split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        if (!uri.startsWith("wc:") || topic.isEmpty() || version != "2" || query["symKey"].isNullOrEmpty() || query["relay-protocol"].isNullOrEmpty()) {
            onError(Sign.Model.Error(IllegalArgumentException("Malformed pairing URI: $uri")))
            return
        }
        pairingTopics += topic
        delegate?.onConnectionStateChange(Sign.Model.ConnectionState(isAvailable = true))
    }

    /** Hands a peer's proposal on a known pairing to the wallet delegate. */
    fun receiveProposal(pairingTopic: String, proposal: Sign.Model.SessionProposal) {
        if (pairingTopic !in pairingTopics) return
        proposals[proposal.proposerPublicKey] = proposal
        delegate?.onSessionProposal(proposal)
    }

    /** Hands a peer's request on a settled session to the wallet delegate. */
    fun receiveRequest(request: Sign.Model.SessionRequest) {
        if (request.topic !in sessions) return
        delegate?.onSessionRequest(request)
    }

    fun approveSession(approve: Sign.Params.Approve, onError: (Sign.Model.Error) -> Unit) {
        val proposal = proposals.remove(approve.proposerPublicKey)
        if (proposal == null) {
            onError(Sign.Model.Error(IllegalStateException("No proposal for ${approve.proposerPublicKey}")))
            return
        }
        val missing = proposal.requiredNamespaces.keys - approve.namespaces.keys
        if (missing.isNotEmpty()) {
            onError(Sign.Model.Error(IllegalArgumentException("Namespaces not approved: $missing")))
            return
        }
        val session = Sign.Model.Session(
            topic = approve.proposerPublicKey,
            expiry = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.DAYS.toSeconds(7),
            namespaces = approve.namespaces,
            metaData = Sign.Model.AppMetaData(proposal.name, proposal.description, proposal.url, proposal.icons.map { it.toString() }, null),
        )
        sessions[session.topic] = session
        delegate?.onSessionSettleResponse(Sign.Model.SettledSessionResponse.Result(session))
    }

    fun respond(response: Sign.Params.Response, onError: (Sign.Model.Error) -> Unit) {
        if (response.sessionTopic !in sessions) {
            onError(Sign.Model.Error(IllegalStateException("No session for ${response.sessionTopic}")))
        }
    }

    fun disconnect(disconnect: Sign.Params.Disconnect, onError: (Sign.Model.Error) -> Unit) {
        if (sessions.remove(disconnect.sessionTopic) == null) {
            onError(Sign.Model.Error(IllegalStateException("No session for ${disconnect.sessionTopic}")))
            return
        }
        delegate?.onSessionDelete(Sign.Model.DeletedSession(disconnect.sessionTopic, "User disconnected"))
    }

    fun getListOfSettledSessions(): List<Sign.Model.Session> = sessions.values.toList()

    fun getSettledSessionByTopic(topic: String): Sign.Model.Session? = sessions[topic]
}
