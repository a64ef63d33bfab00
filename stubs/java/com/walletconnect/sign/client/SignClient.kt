// Stand-in for the WalletConnect v2 Sign SDK client these sources call (see Sign.kt), the wallet's
// side, over the relay whose URL initialize() is given (Relay.kt; dialled at the first pairing): it
// subscribes to a paired URI's topic, hands the dapp's wc_sessionPropose to the wallet delegate,
// answers an approval with its public key and settles the session (wc_sessionSettle) on the topic of
// the key both sides derive, hands the session's wc_sessionRequest to the delegate and sends the
// answers, and ends a session with wc_sessionDelete (either side's). It keeps the pairings' pending
// proposals and the settled sessions in memory.
package com.walletconnect.sign.client

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URI
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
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
    private var init: Sign.Params.Init? = null
    private var relay: Relay? = null
    /** A proposal waiting for the wallet's answer, with the pairing topic and the request id it came with. */
    private class Proposal(val pairingTopic: String, val id: Long, val proposal: Sign.Model.SessionProposal)
    private val proposals = ConcurrentHashMap<String, Proposal>()
    private val sessions = Collections.synchronizedMap(linkedMapOf<String, Sign.Model.Session>())
    private val gson = Gson()
    private val irn = JsonObject().apply { addProperty("protocol", "irn") }

    /** Keeps the relay's URL and the wallet's metadata; a relay dialled at another URL is left. */
    fun initialize(init: Sign.Params.Init, onError: (Sign.Model.Error) -> Unit) {
        if (init.relayServerUrl != this.init?.relayServerUrl) {
            relay?.close()
            relay = null
        }
        this.init = init
    }

    private fun relay(): Relay = relay ?: Relay(init!!.relayServerUrl, ::onMessage).also { relay = it }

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
        if (init == null) {
            onError(Sign.Model.Error(IllegalStateException("SignClient is not initialized")))
            return
        }
        relay().subscribe(topic, query.getValue("symKey"))
        delegate?.onConnectionStateChange(Sign.Model.ConnectionState(isAvailable = true))
    }

    /** A dapp's message on a pairing's or a session's topic (answers to the wallet's own requests need nothing). */
    private fun onMessage(topic: String, message: JsonObject) {
        val id = message.get("id").asLong
        val params = message.getAsJsonObject("params")
        when (message.get("method")?.asString) {
            "wc_sessionPropose" -> {
                val proposer = params.getAsJsonObject("proposer")
                val meta = proposer.getAsJsonObject("metadata")
                val namespaces = params.getAsJsonObject("requiredNamespaces").entrySet().associate { (name, namespace) ->
                    name to namespace.asJsonObject.let { Sign.Model.Namespace.Proposal(it.strings("chains"), it.strings("methods"), it.strings("events")) }
                }
                val proposal = Sign.Model.SessionProposal(meta.get("name").asString, meta.get("description").asString, meta.get("url").asString,
                    meta.strings("icons").map(URI::create), namespaces, proposer.get("publicKey").asString)
                proposals[proposal.proposerPublicKey] = Proposal(topic, id, proposal)
                delegate?.onSessionProposal(proposal)
            }
            "wc_sessionRequest" -> sessions[topic]?.let { session ->
                val request = params.getAsJsonObject("request")
                val call = Sign.Model.SessionRequest.JSONRPCRequest(id, request.get("method").asString, request.get("params").toString())
                delegate?.onSessionRequest(Sign.Model.SessionRequest(topic, params.get("chainId")?.asString, session.metaData, call))
            }
            "wc_sessionDelete" -> sessions.remove(topic)?.let {
                relay().publish(topic, Relay.result(id, JsonPrimitive(true)))
                delegate?.onSessionDelete(Sign.Model.DeletedSession(topic, params.get("message").asString))
            }
        }
    }

    private fun JsonObject.strings(name: String) = getAsJsonArray(name)?.map { it.asString }.orEmpty()

    fun approveSession(approve: Sign.Params.Approve, onError: (Sign.Model.Error) -> Unit) {
        val proposal = proposals.remove(approve.proposerPublicKey)
        if (proposal == null) {
            onError(Sign.Model.Error(IllegalStateException("No proposal for ${approve.proposerPublicKey}")))
            return
        }
        val missing = proposal.proposal.requiredNamespaces.keys - approve.namespaces.keys
        if (missing.isNotEmpty()) {
            onError(Sign.Model.Error(IllegalArgumentException("Namespaces not approved: $missing")))
            return
        }
        // the proposer learns the wallet's public key on the pairing; the session is settled on the topic of the key both derive
        val own = Relay.keyPair()
        val key = Relay.sessionKey(own, approve.proposerPublicKey)
        val relay = relay()
        relay.publish(proposal.pairingTopic, Relay.result(proposal.id, JsonObject().apply {
            add("relay", irn)
            addProperty("responderPublicKey", Relay.publicKey(own))
        }))
        val session = Sign.Model.Session(
            topic = Relay.topicOf(key),
            expiry = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.DAYS.toSeconds(7),
            namespaces = approve.namespaces,
            metaData = proposal.proposal.run { Sign.Model.AppMetaData(name, description, url, icons.map { it.toString() }, null) },
        )
        relay.subscribe(session.topic, key)
        relay.publish(session.topic, Relay.request(Relay.nextId(), "wc_sessionSettle", JsonObject().apply {
            add("relay", irn)
            add("namespaces", gson.toJsonTree(approve.namespaces))
            add("controller", JsonObject().apply { addProperty("publicKey", Relay.publicKey(own)); add("metadata", gson.toJsonTree(init?.metadata)) })
            addProperty("expiry", session.expiry)
        }))
        sessions[session.topic] = session
        delegate?.onSessionSettleResponse(Sign.Model.SettledSessionResponse.Result(session))
    }

    fun respond(response: Sign.Params.Response, onError: (Sign.Model.Error) -> Unit) {
        if (response.sessionTopic !in sessions) {
            onError(Sign.Model.Error(IllegalStateException("No session for ${response.sessionTopic}")))
            return
        }
        relay().publish(response.sessionTopic, when (val answer = response.jsonRpcResponse) {
            is Sign.Model.JsonRpcResponse.JsonRpcResult -> Relay.result(answer.id, JsonPrimitive(answer.result))
            is Sign.Model.JsonRpcResponse.JsonRpcError -> Relay.error(answer.id, answer.code, answer.message)
        })
    }

    fun disconnect(disconnect: Sign.Params.Disconnect, onError: (Sign.Model.Error) -> Unit) {
        if (sessions.remove(disconnect.sessionTopic) == null) {
            onError(Sign.Model.Error(IllegalStateException("No session for ${disconnect.sessionTopic}")))
            return
        }
        relay().publish(disconnect.sessionTopic, Relay.request(Relay.nextId(), "wc_sessionDelete", JsonObject().apply {
            addProperty("code", 6000)
            addProperty("message", "User disconnected")
        }))
        delegate?.onSessionDelete(Sign.Model.DeletedSession(disconnect.sessionTopic, "User disconnected"))
    }

    fun getListOfSettledSessions(): List<Sign.Model.Session> = synchronized(sessions) { sessions.values.toList() }

    fun getSettledSessionByTopic(topic: String): Sign.Model.Session? = sessions[topic]
}
