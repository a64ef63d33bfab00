/*
 * Loads one option for the currently selected wallet and posts the outcome to stateLiveData. Along
 * the way it stores the chain's explorer URL, so that openTransactionUrl can later concatenate
 * that URL with a transaction hash and post the result to urlLiveData.
 */
package app.swap.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.listitem.Result
import oddz.data.OddzOptionDetail
import app.jalnelin.OddzOptionsRepository
import app.network.OperationResult
import app.wallet.util.MutableEvent
import app.wallet.util.resolveError
class OddzHistoryBottomSheetViewModel(
    private val oddzOptionsRepository: OddzOptionsRepository,
) : ViewModel() {

    // Prefix that transaction hashes are appended to when building the URL
    private var walletAddress: String = ""
    val stateLiveData: MutableEvent<OperationResult<OddzOptionDetail>> =
        MutableEvent()
    val urlLiveData: MutableEvent<String> = MutableEvent()

    fun fetchOptionStatus(optionId: Int) {
        viewModelScope.launch {
            val wallet = oddzOptionsRepository.getSelectedWallet()
            val chain = wallet?.chain

            // If the wallet or chain is null, this is empty and the posted URL is the bare hash.
            walletAddress = chain?.explorerUrl.orEmpty()
            // Idle is posted before the repository call is awaited.
            stateLiveData.value = OperationResult.idle()
            val state = when (
                val resource = oddzOptionsRepository.getOption(
                    optionId,
                    wallet?.displayAddress.orEmpty(),
                    chain?.denom.orEmpty(),
                )
            ) {
                is Result.Success -> OperationResult.Success(resource.data)
                is Result.Error -> OperationResult.error<OddzOptionDetail>(resource.errorCode).resolveError()
            }
            stateLiveData.value = state
        }
    }

    fun openTransactionUrl(transactionHash: String) {
        urlLiveData.value = "$walletAddress$transactionHash"
    }
}
