/*
 * Connects a WalletConnect bridge to the UI: it pairs, approves session proposals, and checks and
 * answers incoming signing and transaction requests, posting each outcome to LiveData fields. Its
 * shared state is the selected wallet, the cached peer metadata and the pending request.
 * loadSelectedWallet must finish before handleSessionRequest can accept anything, and loadPeerMeta
 * must run before approveSessionProposal does anything. handleSessionRequest routes a request to a
 * transaction check or a message check. The UI stores the request with setPendingRequest and
 * answers it through sendResponse.
 */
package walletconnect4

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.util.getDataOrNull
import app.wallet.util.readableText
import app.wallet.util.secondOrNull
import app.wallet.util.signingMethods
import app.wallet.util.toSignMessageType
import app.wallet.util.toTransactionRequest
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage
import kotlinx.coroutines.launch
import session.ActiveSessionUI
import session.SessionRequestData
import session.SessionRequestParam
import session.SignMessage
import walletconnect2.SessionState
import walletconnect3.WalletConnectBridge

class WalletConnectV2ViewModel constructor(
    private val repository: WalletConnectBridge
) : ViewModel() {

    /**
     * Set only by loadSelectedWallet; while null, handleSessionRequest finds no supported methods
     * and posts 1803, and every chain check fails.
     */
    private var selectedWallet: SimpleWallet? = null

    /**
     * Forwards each session state emitted by the repository unchanged.
     */
    val sessionProposal = MediatorLiveData<SessionState>().apply {
        addSource(repository.getSessionState()) { state ->
            value = state
        }
    }

    /**
     * The request the UI is answering; approve and reject read it, and sendResponse clears it.
     */
    private var pendingRequest: SessionRequestData? = null

    val peerMetaLiveData = MutableLiveData<WCPeerMeta>()
    val sessionProposalResult = MutableLiveData<OperationResult<WCPeerMeta>>()
    val sessionActive = MutableLiveData<Boolean>()
    val pairingResult = MutableLiveData<OperationResult<Boolean>>()
    val sessionInfo = MutableLiveData<ActiveSessionUI>()
    val transactionResult = MutableLiveData<OperationResult<TransactionParams>>()
    val signResult = MutableLiveData<OperationResult<SignMessage>>()
    val chainDrawableId = MutableLiveData<Int>()
    val chainName = MutableLiveData<String>()
    val walletAddress = MutableLiveData<String>()
    val errorCode = MutableLiveData<Int>()

    /**
     * Cached by loadPeerMeta; approveSessionProposal returns without posting while this is null.
     */
    private var peerMeta: WCPeerMeta? = null

    /**
     * Posts nothing without a session; missing metadata becomes a null icon and empty name and
     * url.
     */
    fun loadSessionInfo() {
        repository.getSession()?.let {
            val meta = it.metaData

            sessionInfo.postValue(
                ActiveSessionUI(
                    icon = meta?.icons?.firstOrNull(),
                    name = meta?.name ?: "",
                    url = meta?.url ?: "",
                    topic = it.topic,
                )
            )
        }
    }

    fun loadSelectedWallet() {
        viewModelScope.launch {
            repository.getSelectedSimpleWallet()?.let {
                selectedWallet = it
                walletAddress.value = it.displayAddress
            }
        }
    }

    /**
     * Maps the repository Result onto pairingResult; on error the message may be null.
     */
    fun pair(pairingUri: String) {
        viewModelScope.launch {
            pairingResult.value = when (val result = repository.pair(pairingUri)) {
                is Result.Success -> OperationResult.success(true)
                is Result.Error -> OperationResult.errorWithMessage(result.error.error?.message)
            }
        }
    }

    /**
     * Both branches only launch coroutines and return, so the pending request is cleared right
     * after they are started.
     */
    fun sendResponse(sendSessionRequestResponseDeepLink: (Uri) -> Unit, approved: Boolean, txHash: String) {
        if (approved) approveSessionRequest(sendSessionRequestResponseDeepLink, txHash)
        else rejectSessionRequest(sendSessionRequestResponseDeepLink)
        setPendingRequest(null)
    }

    fun updateChainName() {
        chainName.postValue(selectedWallet?.chain?.coinName)
    }

    fun setPendingRequest(request: SessionRequestData?) {
        pendingRequest = request
    }

    /**
     * Posts idle first so observers can show progress, then success carrying the cached metadata
     * or the repository's error code.
     */
    fun approveSessionProposal() {
        viewModelScope.launch {
            val meta = peerMeta ?: return@launch
            sessionProposalResult.value = OperationResult.idle()
            val result = repository.approveSessionProposal()
            val ui = when (result) {
                is Result.Success -> OperationResult.success(meta)
                is Result.Error -> OperationResult.errorWithCode(result.errorCode)
            }
            sessionProposalResult.value = ui
        }
    }

    /**
     * Sends the approval with txHash, then forwards the request's response URI to the caller if
     * the repository yields one; a null pending request does nothing.
     */
    fun approveSessionRequest(sendSessionRequestResponseDeepLink: (Uri) -> Unit, txHash: String) {
        viewModelScope.launch {
            pendingRequest?.let {
                repository.approveSessionRequest(it, txHash)
                sendResponseDeepLink(it, sendSessionRequestResponseDeepLink)
            }
        }
    }

    fun rejectSessionRequest(sendSessionRequestResponseDeepLink: (Uri) -> Unit) {
        viewModelScope.launch {
            pendingRequest?.let {
                repository.rejectRequest(it)
                sendResponseDeepLink(it, sendSessionRequestResponseDeepLink)
            }
        }
    }

    /**
     * Example: an EVM wallet gets "personal_sign" and routes to the message check. A method
     * missing from the wallet's list posts 1803, and a listed method outside the three branches
     * posts nothing.
     */
    fun handleSessionRequest(sessionRequestData: SessionRequestData) {
        val method = sessionRequestData.method
        val supportedMethods = selectedWallet?.chain?.let(::getChainMethods).orEmpty()

        when {
            method !in supportedMethods -> errorCode.postValue(1803)
            method == "eth_sendTransaction" -> validateAndShowEthSendRequest(sessionRequestData)
            method == "eth_sign" || method == "personal_sign" || method == "eth_signTypedData" -> onETHMessageRequest(sessionRequestData)
        }
    }

    /**
     * 1111 is posted synchronously with value, so this must be called on the main thread.
     */
    fun updateSessionActive() {
        if (repository.isConnected()) sessionActive.postValue(true)
        else errorCode.value = 1111
    }

    fun loadPeerMeta() {
        repository.getPeerMeta()?.let {
            peerMeta = it
            peerMetaLiveData.postValue(it)
        }
    }

    fun loadChainDrawableId() {
        viewModelScope.launch {
            chainDrawableId.postValue(repository.getChainId(selectedWallet?.chain))
        }
    }

    /**
     * Builds a SignMessage for the UI, or posts nothing when there is no wallet, no raw data, or
     * no sign type or payload for the method.
     */
    private fun onETHMessageRequest(sessionRequestData: SessionRequestData) {
        viewModelScope.launch {
            val requestId = sessionRequestData.requestId
            val method = sessionRequestData.method
            val currentWallet = selectedWallet ?: return@launch
            // Typed-data requests read the typed param; every other method reads the message
            // param, and a missing one ends the coroutine.
            val signRawMessage = getDataOrNull {
                when {
                    method.equals("eth_signTypedData", ignoreCase = true) ->
                        (sessionRequestData.param as? SessionRequestParam.EthSignTypedParam)?.ethSignTypedRawData
                    else ->
                        (sessionRequestData.param as? SessionRequestParam.EthSignMessageParam)?.ethSignMessageRawData
                }
            } ?: return@launch
            // Both come from the same method mapping; pickSignMessage chooses which raw entry is
            // the payload.
            val signType = parseSignType(method)?.toSignMessageType()
            val message = parseSignType(method)?.pickSignMessage(signRawMessage.map { it.toString() })

            if (signType != null && message != null) {
                signResult.value = when {
                    // A chain mismatch is reported as 2503 even when the payload is valid.
                    !isChainMatching(sessionRequestData.chain, selectedWallet?.chain) -> OperationResult.ErrorCode(2503)
                    else -> OperationResult.success(
                        SignMessage(
                            address = currentWallet.displayAddress,
                            message = message,
                            chain = currentWallet.chain,
                            messageType = signType,
                            txId = requestId,
                            userReadableMessage = WCEthereumSignMessage(signRawMessage.map { it.toString() }, parseSignType(method)!!).readableText()
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts idle, then the first failed check in order: chain (2503), then the sender address
     * (2504), then success.
     */
    private fun validateAndShowEthSendRequest(sessionRequestData: SessionRequestData) {
        viewModelScope.launch {
            transactionResult.value = OperationResult.idle()
            val transaction = (sessionRequestData.param as? SessionRequestParam.EthSendTransactionParam)?.wcEthereumTransaction
            val currentWallet = selectedWallet

            transactionResult.value = when {
                !isChainMatching(sessionRequestData.chain, currentWallet?.chain) -> OperationResult.ErrorCode(2503)
                // A missing transaction has a null sender, so it fails here with 2504.
                !isAddressMatching(transaction?.from, selectedWallet?.displayAddress) -> OperationResult.ErrorCode(2504)
                transaction != null -> OperationResult.success(transaction.toTransactionRequest(sessionRequestData.requestId))
                else -> OperationResult.ErrorCode(1803)
            }
        }
    }

    /**
     * Example: an EVM wallet with chainId 1 gives "eip155:1", which matches a request of
     * "EIP155:1"; a null request never matches.
     */
    private fun isChainMatching(requestedChain: String?, selectedChain: Chain?): Boolean {
        val chainId = selectedChain?.chainId()
        return requestedChain != null && requestedChain.equals(chainId ?: "", ignoreCase = true)
    }

    /**
     * Case-insensitive, so mixed-case and lowercase hex forms of one address match; a null request
     * never matches.
     */
    private fun isAddressMatching(requestedAddress: String?, selectedAddress: String?): Boolean {
        return requestedAddress != null && requestedAddress.equals(selectedAddress, ignoreCase = true)
    }

    /**
     * Does nothing if the repository has no URI for this request.
     */
    private fun sendResponseDeepLink(request: SessionRequestData, sendSessionRequestResponseDeepLink: (Uri) -> Unit) {
        repository.getRequestUri(request)?.let(sendSessionRequestResponseDeepLink)
    }

    // Chain id in "namespace:reference" form, e.g. "eip155:1"
    private fun Chain.chainId(): String = "${this.nameSpace()}:${this.chainId}"

    /**
     * A non-EVM chain has an empty namespace, so its id is ":" plus the chain id.
     */
    private fun Chain.nameSpace(): String = if (isEvm()) "eip155" else ""

    /**
     * Only EVM chains support any methods; all others get an empty list, so every request for them
     * is rejected.
     */
    private fun getChainMethods(chain: Chain): List<String> = if (chain.isEvm()) signingMethods else emptyList()

    // eth_sign and eth_signTypedData carry the payload second, personal_sign carries it first
    private fun WCEthereumSignMessage.WCSignType.pickSignMessage(rawData: List<String>): String? {
        // Example: personal_sign params ["0xabc", "0xwallet"] give "0xabc"; eth_sign params
        // ["0xwallet", "0xabc"] give "0xabc" too.
        return when (this) {
            WCEthereumSignMessage.WCSignType.MESSAGE,
            WCEthereumSignMessage.WCSignType.TYPED_MESSAGE -> rawData.secondOrNull()
            WCEthereumSignMessage.WCSignType.PERSONAL_MESSAGE -> rawData.firstOrNull()
            else -> null
        }
    }

    /**
     * Exact, case-sensitive match; any other method gives null, so onETHMessageRequest posts
     * nothing.
     */
    private fun parseSignType(method: String): WCEthereumSignMessage.WCSignType? {
        return when (method) {
            "eth_sign" -> WCEthereumSignMessage.WCSignType.MESSAGE
            "personal_sign" -> WCEthereumSignMessage.WCSignType.PERSONAL_MESSAGE
            "eth_signTypedData" -> WCEthereumSignMessage.WCSignType.TYPED_MESSAGE
            else -> null
        }
    }
}
