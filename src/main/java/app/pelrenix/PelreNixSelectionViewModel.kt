/*
 * Resolves the selected wallet's names on the two chains of a PelreNixPair and publishes the
 * outcome to LiveData for the screen to observe. Each public method launches a coroutine in
 * viewModelScope, reads the selected wallet from the repository, and writes to pairState, actions,
 * signRequest, nextState or duoChainAddress. Binding takes two calls: onBindRequest emits a
 * SignMessage for the view to get signed, and the signed string returns through onSignedMessage,
 * which passes it with the addresses to bindAddresses. loadWalletMap checks both names before
 * asking whether the pair is supported and estimating a route.
 */
package app.pelrenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.Result
import app.pelrenix.domain.PelreNixRepository
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixCustomResult
import app.welvonia.PelreNixInvalidResult
import app.welvonia.PelreNixPair
import app.welvonia.PelreNixResult
import app.welvonia.withTransferDirection
import app.network.OperationResult
import app.wallet.util.fromNullable
import app.wallet.util.ifSuccess
import app.wallet.util.map
import app.wallet.util.orDoubleDash
import app.wallet.util.setData
import app.wallet.util.setError
import app.wallet.util.setErrorCode
import app.wallet.util.postIdle
import app.wallet.util.setResponse
import session.SignMessage
import session.SignMessageType
import kotlinx.coroutines.launch

/**
 * Every method fetches the wallet from useCase again instead of keeping one, so a change of
 * selected wallet shows up on the next call.
 */
class PelreNixSelectionViewModel(private val useCase: PelreNixRepository) : ViewModel() {

    /**
     * Written by loadWalletMap, onSignedMessage and swap; nothing cancels earlier launches, so
     * whichever coroutine writes last decides what the observer sees.
     */
    val pairState = MutableLiveData<OperationResult<PelreNixAddresses>>()
    /**
     * Fed by loadWalletMap (status results or the route estimate) and by onSignedMessage after a
     * successful bind.
     */
    val actions = MutableLiveData<PelreNixResult>()
    val signRequest = MutableLiveData<SignMessage>()
    val nextState = MutableLiveData<OperationResult<PelreNixAddresses>>()

    val duoChainAddress = MutableLiveData<String>()

    fun loadDuoChainWalletAddress(pelreNixPair: PelreNixPair) {
        viewModelScope.launch {
            val userWallet = useCase.getSelectedWallet()
            // Falls back to an empty string when there is no wallet or no name on the duo chain,
            // so observers always get a String.
            duoChainAddress.postValue(userWallet?.getNameOnChain(pelreNixPair.duoChain) ?: "")
        }
    }

    fun loadWalletMap(
        pelreNixPair: PelreNixPair,
        isForward: Boolean,
    ) {
        viewModelScope.launch {
            // Resets pairState before any lookup, so the previous pair's result is not left
            // showing while this one loads.
            pairState.postIdle()
            val userWallet = useCase.getSelectedWallet()
            val unoChainAddress = userWallet?.getNameOnChain(pelreNixPair.unoChain)
            val duoChainAddress = userWallet?.getNameOnChain(pelreNixPair.duoChain)

            // Built before the null checks so that both early outcomes still carry the pair and
            // whatever names were found.
            val addresses = PelreNixAddresses(unoChainAddress.orDoubleDash(), duoChainAddress.orDoubleDash(), pelreNixPair)

            // The uno side is checked first: with both names missing, only status 2200 is posted
            // and the duo check is never reached.
            if (unoChainAddress == null) {
                pairState.setData(addresses)
                actions.postValue(PelreNixCustomResult(statusCode = 2200, pelreNixAddresses = addresses))
                return@launch
            }

            if (duoChainAddress == null) {
                pairState.setData(addresses)
                actions.postValue(PelreNixCustomResult(statusCode = 2201, pelreNixAddresses = addresses))
                return@launch
            }

            // An unsupported pair skips the estimate and gets a PelreNixInvalidResult wrapped as a
            // response, so both branches share the handling below.
            val response = if (useCase.isSupportedPair(pelreNixPair)) {
                useCase.estimateRoute(pelreNixPair = pelreNixPair, unoAddress = unoChainAddress)
            } else {
                PelreNixInvalidResult(pelreNixAddresses = PelreNixAddresses(unoChainAddress, duoChainAddress, pelreNixPair)).fromNullable()
            }
            // pairState receives only the addresses, oriented by isForward, while actions receives
            // the whole result and only on success.
            pairState.setResponse(response.map { it.pelreNixAddresses.withTransferDirection(isForward) })
            response.ifSuccess { actions.postValue(it) }
        }
    }

    fun onBindRequest() {
        viewModelScope.launch {
            val userWallet = useCase.getSelectedWallet() ?: return@launch
            // Any missing piece ends the coroutine without posting, so the view gets no sign
            // request at all.
            val unoChainAddress = userWallet.getNameOnChain(Chain.unoChain())?.lowercase() ?: return@launch
            val duoChainAddress = userWallet.getNameOnChain(Chain.duoChain())?.lowercase() ?: return@launch
            // The message to sign is the lowercase uno address followed by the lowercase duo address.
            val constructedMessage = "$unoChainAddress$duoChainAddress"
            // The message is signed by the uno address on the uno chain; the signature comes back
            // through onSignedMessage.
            signRequest.postValue(
                SignMessage(
                    address = unoChainAddress,
                    message = constructedMessage,
                    chain = Chain.unoChain(),
                    messageType = SignMessageType.MESSAGE_TYPE_NORMAL,
                )
            )
        }
    }

    fun onNextTapped(
        pelreNixPair: PelreNixPair,
        isForward: Boolean,
    ) {
        viewModelScope.launch {
            val userWallet = useCase.getSelectedWallet()
            val unoChainAddress = userWallet?.getNameOnChain(pelreNixPair.unoChain)
            val duoChainAddress = userWallet?.getNameOnChain(pelreNixPair.duoChain)
            // Unlike loadWalletMap, a missing name on either side gives a plain error with no
            // addresses.
            if (unoChainAddress == null || duoChainAddress == null) {
                nextState.setError()
            } else {
                nextState.setData(PelreNixAddresses(unoChainAddress, duoChainAddress, pelreNixPair).withTransferDirection(isForward))
            }
        }
    }

    fun onSignedMessage(
        isForward: Boolean,
        pelreNixPair: PelreNixPair,
        signedData: String,
    ) {
        viewModelScope.launch {
            pairState.postValue(OperationResult.loading())
            val userWallet = useCase.getSelectedWallet() ?: return@launch
            // Uses the fixed Chain.unoChain() and Chain.duoChain() rather than the pair's chains,
            // and does not lowercase the names as onBindRequest does.
            val unoChainAddress = userWallet.getNameOnChain(Chain.unoChain()) ?: return@launch
            val duoChainAddress = userWallet.getNameOnChain(Chain.duoChain()) ?: return@launch
            val baseAddr = PelreNixAddresses(unoChainAddress, duoChainAddress, pelreNixPair)

            val response = useCase.bindAddresses(
                baseAddr,
                signedData,
            )
            // The direction applies only to what is published; bindAddresses receives baseAddr as
            // built.
            val addresses = baseAddr.withTransferDirection(isForward)
            when (response) {
                is Result.Success -> {
                    // A success carrying false is treated as a failure with no error code.
                    if (response.data) {
                        pairState.setData(addresses)
                        actions.postValue(PelreNixInvalidResult(addresses))
                    } else {
                        pairState.setError()
                    }
                }

                is Result.Error -> pairState.setErrorCode(response.errorCode)
            }
        }
    }

    /**
     * Performs the same lookup as onNextTapped but writes to pairState, replacing whatever
     * loadWalletMap or onSignedMessage posted there.
     */
    fun swap(
        pelreNixPair: PelreNixPair,
        isForward: Boolean,
    ) {
        viewModelScope.launch {
            val userWallet = useCase.getSelectedWallet()
            val unoChainAddress = userWallet?.getNameOnChain(pelreNixPair.unoChain)
            val duoChainAddress = userWallet?.getNameOnChain(pelreNixPair.duoChain)
            if (unoChainAddress == null || duoChainAddress == null) {
                pairState.setError()
            } else {
                pairState.setData(PelreNixAddresses(unoChainAddress, duoChainAddress, pelreNixPair).withTransferDirection(isForward))
            }
        }
    }
}
