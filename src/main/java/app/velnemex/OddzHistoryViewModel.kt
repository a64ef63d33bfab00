/*
 * Loads the options history for the selected wallet inside the view model's coroutine scope and
 * publishes it through an event. The event is set to idle before the request starts, then to an
 * empty, success or resolved error result.
 */
package app.velnemex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.network.OperationResult
import app.jalnelin.OddzOptionsRepository
import app.wallet.util.MutableEvent
import app.wallet.util.resolveError
import kotlinx.coroutines.launch
import oddz.data.OddzHistory

class OddzHistoryViewModel(private val oddzOptionsRepository: OddzOptionsRepository): ViewModel() {

    val history = MutableEvent<OperationResult<OddzHistory>>()

    fun loadHistory() {
        history.value = OperationResult.Idle()

        viewModelScope.launch {
            val selectedWallet = oddzOptionsRepository.getSelectedWallet()
            // With no selected wallet, both the address and the chain name fall back to empty
            // strings, and the request is still sent.
            val address = selectedWallet?.displayAddress ?: ""
            val chainId = selectedWallet?.chain?.chainName ?: ""
            val result = when (val summaryResult =
                oddzOptionsRepository.getOptionsSummary(address = address, chain = chainId)) {
                is Result.Success -> {
                    val summary = summaryResult.data
                    // A successful summary with no items is reported as empty, not as success.
                    if (summary.items.isEmpty()) OperationResult.empty() else  OperationResult.Success(summary)
                }
                is Result.Error -> OperationResult.error<OddzHistory>(summaryResult.errorCode).resolveError()
            }

            history.value = result
        }
    }
}
