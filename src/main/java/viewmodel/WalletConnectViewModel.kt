/*
 * Connects a WalletConnect repository to screen state held in LiveData. It opens a session from a
 * URI or falls back to an existing one, approves an incoming session with the selected wallet, and
 * passes sign and send requests to the screen for the user's answer. Repository events reach
 * handleEvent only through sessionEvents, and only while that mediator has an active observer.
 * Between calls the class keeps session (set by connect), incomingSession (set when a request
 * arrives) and peerMeta. approveConnection needs both session and incomingSession. Each action
 * runs in viewModelScope.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.BrowserWalletConnectConnectedEvent
import app.wallet.model.selectedAddress
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import app.events.EventTracker
import app.exchange.TransactionParams
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet.util.toIntOrZero
import app.wallet.util.readableText
import app.wallet.util.toSignMessageType
import app.wallet.util.toTransactionRequest
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage
import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction
import com.trustwallet.walletconnect.models.session.WCSession
import kotlinx.coroutines.launch
import session.DisconnectRequest
import session.OnFailureEvent
import session.SendEthRequest
import session.SessionRequest
import session.SignEthRequest
import session.SignMessage
import session.WalletConnectEvent
import walletconnect2.WalletConnectRepository

class WalletConnectViewModel(
    private val repository: WalletConnectRepository,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Set by connect or lookForOpenConnection; while null, approveConnection fails with error code
     * 2405.
     */
    private var session: WCSession? = null
    private var peerMeta: WCPeerMeta? = null
    /**
     * Holds the latest session request waiting for approval; each new request replaces it.
     */
    private var incomingSession: SessionRequest? = null

    /**
     * The mediator's own value is never set here. Observing it only keeps the repository source
     * active, so each event goes to handleEvent. The source is added on first access because of
     * lazy.
     */
    val sessionEvents: LiveData<WalletConnectEvent> by lazy {
        val liveData = MediatorLiveData<WalletConnectEvent>()
        liveData.addSource(repository.observeEvents()) {
            handleEvent(it)
        }
        liveData
    }
    val connectResult = MutableLiveData<OperationResult<WCPeerMeta>>()
    val peerMetaState = MutableLiveData<WCPeerMeta>()
    val loadingState = MutableLiveData<OperationResult<Boolean>>()
    val errorCode = MutableLiveData<Int>()
    val transactionResult = MutableLiveData<TransactionParams>()
    val signRequest = MutableLiveData<SignMessage>()
    val walletInfo = MutableLiveData<SimpleWallet>()

    private suspend fun fetchSelectedWallet(): MultiWallet? = repository.getSelectedMultiWallet()

    /**
     * The repository returns a pair: first is the session, second is the peer meta. With no active
     * session, loadingState gets true, the same value killSession ends with. Otherwise both fields
     * are adopted and the peer meta is reported through connectResult.
     */
    private suspend fun lookForOpenConnection() {
        val session = repository.getActiveSession()
        if (session == null) {
            loadingState.setData(true)
        } else {
            peerMeta = session.second
            this.session = session.first
            connectResult.setData(session.second)
        }
    }

    /**
     * Emits loading first. A missing selected wallet ends the call with error code 1803, before
     * any session is stored or connected. A null URI is passed on as an empty string. When
     * WCSession.from yields null, the call falls back to lookForOpenConnection, so opening without
     * a URI resumes an active session.
     */
    fun connect(uri: String?) {
        viewModelScope.launch {
            connectResult.value = OperationResult.loading()
            val wallet: SimpleWallet? = repository.getSelectedSimpleWallet()
            val session = WCSession.from(uri ?: "")
            wallet?.let {
                walletInfo.value = it
            } ?: run {
                connectResult.setErrorCode(1803)
                return@launch
            }

            session?.let {
                this@WalletConnectViewModel.session = session
                repository.connect(session)
            } ?: lookForOpenConnection()
        }
    }

    /**
     * The SignMessage carries requestId so the user's answer can be matched to the request. It
     * uses the selected wallet's address label and chain, and nothing is emitted without a
     * selected wallet.
     */
    private fun onETHMessageRequest(requestId: Long, message: WCEthereumSignMessage) {
        viewModelScope.launch {
            fetchSelectedWallet()?.let { wallet ->
                signRequest.value =
                        SignMessage(
                                wallet.selectedAddressLabel,
                                message.data,
                                wallet.selectedChain,
                                message.type.toSignMessageType(),
                                requestId,
                                message.readableText()
                        )
            }
        }
    }

    /**
     * The wallet only gates the emission; the transaction itself is converted using requestId
     * alone.
     */
    private fun onETHSendRequest(requestId: Long, transaction: WCEthereumTransaction) {
        viewModelScope.launch {
            fetchSelectedWallet()?.let { wallet ->
                transactionResult.value = transaction.toTransactionRequest(requestId)
            }
        }
    }

    /**
     * Sets error 1111, resets connectResult to loading, then either restores an active session or
     * marks loadingState done.
     */
    private fun onFailure(throwable: Throwable) {
        viewModelScope.launch {
            errorCode.value = 1111
            connectResult.value = OperationResult.loading()
            lookForOpenConnection()
        }
    }

    private fun handleEvent(sessionRequestResult: WalletConnectEvent) {
        // A DisconnectRequest from the peer goes through the same teardown as a user-triggered
        // killSession.
        when (sessionRequestResult) {
            is SessionRequest -> onIncomingSession(sessionRequestResult)
            is DisconnectRequest -> killSession()
            is SendEthRequest -> onETHSendRequest(sessionRequestResult.txId, sessionRequestResult.txParams)
            is SignEthRequest -> onETHMessageRequest(sessionRequestResult.txId, sessionRequestResult.txParams)
            is OnFailureEvent -> onFailure(sessionRequestResult.throwable)
            else -> Unit
        }
    }

    private fun onIncomingSession(sessionRequest: SessionRequest) {
        viewModelScope.launch {
            incomingSession = sessionRequest
            peerMetaState.value = sessionRequest.wcPeerMeta
        }
    }

    /**
     * Observers see loading until the repository call returns, then true.
     */
    fun killSession() {
        viewModelScope.launch {
            loadingState.value = OperationResult.loading()
            repository.killSession()
            loadingState.setData(true)
        }
    }

    fun rejectTransaction(requestId: Long) {
        viewModelScope.launch { repository.rejectRequest(requestId) }
    }

    /**
     * Uses the selected address label as the only account and the chain's networkId as an Int,
     * falling back to zero. After restoring, it records the peer meta and emits success; without
     * peer meta it emits error 2405.
     */
    fun approveConnection() {
        viewModelScope.launch {
            val wallet = fetchSelectedWallet()
            if (wallet == null || session == null || incomingSession == null) {
                connectResult.setErrorCode(2405)
                return@launch
            }

            repository.restoreSession(
                    listOf(wallet.selectedAddressLabel),
                    wallet.selectedChain.networkId.toIntOrZero(),
                    session!!,
                    incomingSession!!
            )

            peerMeta = incomingSession?.wcPeerMeta
            connectResult.value =
                    incomingSession?.wcPeerMeta?.let { OperationResult.success(it) }
                            ?: OperationResult.error(2405)
        }
    }

    fun respondToTransaction(approved: Boolean, requestId: Long, txData: String?) {
        if (approved) approveTransaction(requestId, txData)
        else rejectTransaction(requestId)
    }

    /**
     * A null txData sends neither approval nor rejection. If approval fails, it sets error 1111
     * and rejects the request so the peer still gets an answer.
     */
    fun approveTransaction(requestId: Long, txData: String?) {
        viewModelScope.launch {
            txData?.let {
                val success: Boolean = repository.approveTransaction(requestId, it)
                if (!success) {
                    errorCode.value = 1111
                    rejectTransaction(requestId)
                }
            }
        }
    }

    fun browserWalletConnectConnectedClickEvent(isHomePage: Boolean, connectedAppName:String) {
        viewModelScope.launch {
            fetchSelectedWallet()?.let { wallet ->
                val address = wallet.selectedAddress.addressValue
                val chainId = wallet.selectedChain.chainId
                // The entry point is reported as "home-page" or "defi", depending on the screen
                // the click came from.
                val entryPoint = if (isHomePage) "home-page" else "defi"
                analytics.trackWithProperties(
                        BrowserWalletConnectConnectedEvent(
                                address,
                                chainId,
                                entryPoint,
                                connectedAppName
                        )
                )
            }
        }
    }

    /**
     * Kills the session before closing the connection. Unlike killSession, this leaves
     * loadingState unchanged.
     */
    fun closeConnection(){
        viewModelScope.launch {
            repository.killSession()
            repository.closeConnection()
        }
    }
}
