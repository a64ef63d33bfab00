/*
 * Drives a two-step message-signing flow: onApprove looks up the selected wallet and publishes its
 * id on signedMessage, and onPinApproved, called after a PIN is supplied, signs the message with
 * that wallet and reports the outcome on status. Both run in viewModelScope and publish through
 * postValue, so observers receive the values on the main thread. status is first set to idle, then
 * to either the signature or an error code.
 */
package app.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.OperationResult
import app.wallet.util.HexCodec
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import com.rentenix.chain.ethereum.data.EthereumMessageRepository
import kotlinx.coroutines.launch
import session.SignMessage
import session.SignMessageType

class EthereumMessageViewModel(
    private val repository: EthereumMessageRepository,
) : ViewModel() {

    val signedMessage: MutableLiveData<String> = MutableLiveData()

    val status = MutableLiveData<OperationResult<String>>()

    fun onApprove() {
        viewModelScope.launch {
            val wallet = repository.getSelectedWallet()
            if (wallet == null) status.setErrorCode() else signedMessage.postValue(wallet.walletId)
        }
    }

    // Signs with the currently selected wallet; the walletId argument is not used.
    fun onPinApproved(walletId: String?, pincode: String, signable: SignMessage) {
        viewModelScope.launch {
            status.postValue(OperationResult.idle())

            // If no wallet is selected, the whole let yields null, so it ends in the same error
            // path as a failed signing call.
            val result: String? = repository.getSelectedWallet()?.let { wallet ->
                when (signable.messageType) {
                    SignMessageType.MESSAGE_TYPE_NORMAL -> repository.signNormalMessage(
                        walletId = wallet.walletId,
                        chain = signable.chain,
                        pinCode = pincode,
                        message = signable.message
                    )
                    SignMessageType.MESSAGE_TYPE_PERSONAL_HEX -> repository.signHexMessage(
                        walletId = wallet.walletId,
                        chain = signable.chain,
                        pinCode = pincode,
                        message = signable.message
                    )
                    // Typed messages arrive as hex text and are decoded to raw bytes before
                    // signing; the other two types pass the string through unchanged.
                    SignMessageType.MESSAGE_TYPE_TYPED -> repository.signBytes(
                        walletId = wallet.walletId,
                        chain = signable.chain,
                        pinCode = pincode,
                        message = HexCodec.hexToBytes(signable.message)
                    )
                }
            }
            if (result != null) status.setData(result) else status.setErrorCode()
        }
    }
}
