/*
 * Bridges the app to the WalletConnect v2 sign client. It turns delegate callbacks into
 * SessionState values on one LiveData and parses incoming requests into SessionRequestData. It
 * answers requests, approves proposals and pairs through SignClient. Proposal approval and signing
 * both depend on the "namespace:chainId" strings built by formatChain and formatAccount. getState
 * must be called before events reach sessionEvents, because it is what installs the delegate
 * callbacks.
 */
package walletconnect2

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import logging.Logger
import session.ObjectArrayList
import session.SessionRequestData
import session.SessionRequestParam
import session.StringArrayList

internal class WalletConnectV2DataSourceImpl(
    private val client: WalletSignDelegate,
    private val gson: Gson
) : WalletConnectClient {

    /**
     * Every call to getState returns this same instance, so all observers share one event stream.
     */
    private val sessionEvents = MutableLiveData<SessionState>()

    override suspend fun pair(pairingUri: String): Result<Boolean> {
        // Starts as success and turns into error code 1111 only if onError runs before this method
        // returns.
        var result: Result<Boolean> = Result.Success(true)
        SignClient.pair(
            params = Sign.Params.Pair(pairingUri),
            onError = { (throwable) ->
                result = Result.Error(
                    errorCode = 1111,
                    errorMessage = throwable.message.orEmpty()
                )
            }
        )
        return result
    }

    override suspend fun respondToRequest(sessionRequest: SessionRequestData) {
        // Every request passed here gets a JSON-RPC error with code 401, so this acts as a
        // rejection. Any failure to send it is ignored.
        Sign.Params.Response(
            sessionTopic = sessionRequest.topic,
            jsonRpcResponse = Sign.Model.JsonRpcResponse.JsonRpcError(
                id = sessionRequest.requestId,
                code = 401,
                message = "App encountered a problem. Please try again"
            )
        ).run {
            SignClient.respond(
                response = this,
                onError = {}
            )
        }
    }

    override fun getRequestUri(sessionRequest: SessionRequestData): Uri? {
        val sessionSettled =
            SignClient.getSettledSessionByTopic(topic = sessionRequest.topic)
        // Null when no settled session matches the topic or that session has no redirect.
        return sessionSettled?.redirect?.let {
            it.toUri();
        }
    }

    // Disconnects the first settled session; false only when the disconnect reports an error
    override fun isConnected(): Boolean {
        // Stays true when no settled session exists or the first one has no topic.
        var result = true

        getListOfSettledSessions().firstOrNull()?.let { session ->
            session.topic?.let { topic ->
                SignClient.disconnect(
                    disconnect = Sign.Params.Disconnect(sessionTopic = topic),
                    onError = {
                        result = false
                    }
                )
            }
        }
        return result
    }

    override fun getState(): LiveData<SessionState> {
        // Each call replaces the four delegate callbacks. postValue is used so that events can be
        // published from any thread.
        client.onSessionProposal = {
            sessionEvents.postValue(SessionState.ProposalReceived)
        }
        client.onSessionDelete = {
            sessionEvents.postValue(SessionState.SessionDeleted)
        }
        client.onSessionSettle = {
            sessionEvents.postValue(SessionState.SessionSettled)
        }
        client.onSessionRequest = { wcEvent ->
            val arrayOfArgs = arrayListOf<String?>(
                wcEvent.topic,
                wcEvent.peerMetaData?.icons?.firstOrNull(),
                wcEvent.peerMetaData?.name,
                wcEvent.request.id.toString(),
                wcEvent.request.params,
                wcEvent.chainId,
                wcEvent.request.method
            )
            val sessionRequestData = buildSessionRequest(arrayOfArgs)

            sessionEvents.postValue(SessionState.RequestReceived(sessionRequestData))
        }
        return sessionEvents
    }

    override suspend fun approveProposal(selectedWallet: MultiWallet?): Result<Boolean> {
        // Both failure paths return error 1803, so the caller cannot tell "no eligible address"
        // apart from a rejected approval.
        var result: Result<Boolean> = Result.Success(true)
        val sessionProposal = getSessionProposal()
        val list = filterEligibleAddresses(selectedWallet)

        // With no eligible address, SignClient is never called.
        if (list.isNotEmpty()) {
            val sessionNamespaces = buildSessionNamespaces(sessionProposal, list)
            Sign.Params.Approve(
                proposerPublicKey = sessionProposal?.proposerPublicKey ?: "",
                namespaces = sessionNamespaces
            ).run {
                SignClient.approveSession(
                    approve = this,
                    onError = {
                        result = Result.Error(1803)
                    }
                )
            }
        } else
            result = Result.Error(1803)
        return result
    }

    override fun getSessionProposal(): Sign.Model.SessionProposal? {
        return client.sessionProposal
    }

    override fun getListOfSettledSessions(): List<Sign.Model.Session> {
        return SignClient.getListOfSettledSessions()
    }

    override suspend fun signTransaction(
        sessionRequest: SessionRequestData,
        txHash: String,
        selectedWallet: SimpleWallet?
    ) {
        // For an EVM wallet on chain 1 this gives "eip155:1", and a request chain of "eip155:1"
        // passes the check below. With no wallet the prefix is empty, so any non-null request
        // chain passes. A request whose chain is null never gets a response.
        val chainNamespace = selectedWallet?.chain?.let { formatChain(it) } ?: ""

        if (sessionRequest.chain?.startsWith(chainNamespace, ignoreCase = true) == true) {
            Sign.Params.Response(
                sessionTopic = sessionRequest.topic,
                jsonRpcResponse = Sign.Model.JsonRpcResponse.JsonRpcResult(
                    id = sessionRequest.requestId,
                    result = txHash
                )
            ).run {
                SignClient.respond(
                    response = this,
                    onError = { (throwable) ->
                        Logger.d("EXCEPTION: $throwable")
                    }
                )
            }
        }
    }

    private fun buildNamespaceLists(
        sessionProposalModel: Sign.Model.SessionProposal?,
        userAddresses: List<UserAddress>
    ): Triple<List<String>, List<String>?, List<String>?> {
        // Each address becomes a CAIP-style account string, for example "eip155:1:0xabc".
        val accounts: List<String> = userAddresses.map {
            formatAccount(it.chain, it.addressValue)
        }

        // Methods from every required namespace are merged into one list, with duplicates kept.
        // The result is null only when there is no proposal.
        val methods = sessionProposalModel?.requiredNamespaces?.values?.let { sessionProposals ->
            ArrayList<String>().apply {
                sessionProposals.forEach { sessionProposal ->
                    addAll(sessionProposal.methods)
                }
            }
        }
        // Events are merged the same way as methods, and are also null only without a proposal.
        val events = sessionProposalModel?.requiredNamespaces?.values?.let { sessionProposals ->
            ArrayList<String>().apply {
                sessionProposals.forEach { sessionProposal ->
                    addAll(sessionProposal.events)
                }
            }
        }
        return Triple(accounts, methods, events)
    }


    private fun formatAccount(
        chain: Chain,
        address: String
    ): String {
        val ns = chainNamespace(chain)

        // A non-EVM chain gets an empty namespace, producing ":1:0xabc" for chain 1, which no
        // "eip155" required chain will match.
        return "$ns:${chain.chainId}:$address"
    }

    private fun formatChain(
        chain: Chain
    ): String {
        val ns = chainNamespace(chain)
        return "$ns:${chain.chainId}"
    }

    /**
     * Only EVM chains map to a namespace, and every other chain gets an empty string.
     */
    private fun chainNamespace(chain: Chain): String {
        return when {
            chain.isEvm() -> "eip155"
            else -> ""
        }
    }

    /**
     * Any Exception thrown by func is logged and turned into null, so a malformed request param
     * ends up as a null param instead of a crash.
     */
    private fun <T> safeInvoke(func: () -> T): T? {
        return try {
            func()
        } catch (e: Exception) {
            Logger.d("EXCEPTION: $e")
            null
        }
    }

    /**
     * An address is eligible only if its formatted chain exactly equals one of the chains listed
     * across all required namespaces. For example, "eip155:1" matches "eip155:1" but not
     * "eip155:137".
     */
    private fun filterEligibleAddresses(selectedWallet: MultiWallet?): List<UserAddress> {
        val sessionProposal = getSessionProposal()

        if (selectedWallet == null || sessionProposal == null)
            return listOf()
        val namespaceChains = arrayListOf<String>()
        for (namespace in sessionProposal.requiredNamespaces.values) {
            namespaceChains += namespace.chains
        }
        return selectedWallet.addresses.filter {
            namespaceChains.contains(formatChain(it.chain))
        }
    }

    /**
     * Fallback parser for any method other than eth_sendTransaction and eth_signTypedData. It
     * expects a JSON array of strings.
     */
    private fun parsePersonalSign(input: String): SessionRequestParam.EthSignMessageParam? {
        val param = safeInvoke {
            gson.fromJson(input, StringArrayList::class.java)
        }
        return param?.let { SessionRequestParam.EthSignMessageParam(it) }
    }

    private fun parseTypedData(input: String): SessionRequestParam.EthSignTypedParam? {
        val param = safeInvoke {
            gson.fromJson(input, ObjectArrayList::class.java)
        }
        return param?.let { SessionRequestParam.EthSignTypedParam(it) }
    }

    /**
     * Always produces a single "eip155" entry. It takes the proposer's methods and events, with
     * null lists becoming empty.
     */
    private fun buildSessionNamespaces(
        sessionProposalModel: Sign.Model.SessionProposal?,
        eligibleUserAddresses: List<UserAddress>
    ): Map<String, Sign.Model.Namespace.Session> {
        val (accounts, methods, events) = buildNamespaceLists(sessionProposalModel, eligibleUserAddresses)

        return mapOf(
            "eip155" to Sign.Model.Namespace.Session(
                accounts = accounts,
                methods = methods.orEmpty(),
                events = events.orEmpty(),
                extensions = null
            )
        )
    }

    private fun parseRequestParams(method: String, param: String): SessionRequestParam? {
        // Method names are matched exactly, so variants such as a versioned typed-data method fall
        // through to the personal-sign parser.
        return if (method == "eth_sendTransaction") {
            parseTransaction(param)?.let {
                SessionRequestParam.EthSendTransactionParam(it)
            }
        } else if (method == "eth_signTypedData") {
            parseTypedData(param)
        } else {
            parsePersonalSign(param)
        }
    }

    private fun parseTransaction(input: String): WCEthereumTransaction? {
        return safeInvoke {
            // A TypeToken is needed because a plain class literal cannot carry the element type of
            // a generic list. Only the first transaction in the array is used, and an empty array
            // yields null.
            val listType = object : TypeToken<ArrayList<WCEthereumTransaction>>() {}.type
            val transactions: List<WCEthereumTransaction> = gson.fromJson(input, listType)
            transactions.firstOrNull()
        }
    }

    // Arguments come in the order built in getState()
    private fun buildSessionRequest(arrayOfArgs: ArrayList<String?>): SessionRequestData {
        val topic = arrayOfArgs[0].toString()
        val peerIcon = arrayOfArgs[1]
        val peerName = arrayOfArgs[2]
        // This parse relies on index 3 having been built from the numeric request id. Any other
        // text would throw NumberFormatException here.
        val requestId = arrayOfArgs[3].toString().toLong()
        val rawParam = arrayOfArgs[4].toString()
        val chain = arrayOfArgs[5]
        // A null method becomes the string "null", which is then parsed as a personal-sign param.
        val method = arrayOfArgs[6].toString()

        return SessionRequestData(
            topic = topic,
            icon = peerIcon,
            peerName = peerName,
            requestId = requestId,
            param = parseRequestParams(method, rawParam),
            chain = chain,
            method = method
        )
    }
}
