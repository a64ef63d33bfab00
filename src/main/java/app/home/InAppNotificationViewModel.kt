/*
 * Runs chain-adding and PIN checks against WalletActions in viewModelScope and reports the
 * outcomes through LiveData.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assets.WalletActions
import app.chain2.Chain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class InAppNotificationViewModel(
    private val repository: WalletActions,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    val chainsAddedLiveData = MutableLiveData<Boolean?>()
    val keystoreUpdatedLiveData = MutableLiveData<Boolean>()

    fun addNewChains(chains: List<Chain>, pinCode: String) {
        viewModelScope.launch(ioDispatcher) {
            // verifyPin's nullable result is posted as it is, so observers may receive null. This
            // is the only launch moved onto ioDispatcher.
            chainsAddedLiveData.postValue(repository.verifyPin(chains, pinCode))
        }
    }

    /**
     * Posts nothing, so callers get no completion signal.
     */
    fun addNewChainsWithoutPin(chains: List<Chain>) {
        viewModelScope.launch {
            repository.deleteChains(chains)
        }
    }

    fun checkKeystoreUpdated() {
        viewModelScope.launch {
            keystoreUpdatedLiveData.postValue(repository.hasPinSet())
        }
    }
}
