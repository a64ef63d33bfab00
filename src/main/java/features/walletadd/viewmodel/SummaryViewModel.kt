/*
 * Exposes a wallet summary loaded from the repository, reloading it on each refresh call.
 */
package features.walletadd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import walletapps.DemoRepository
import walletapps.WalletSummary

class SummaryViewModel(private val repository: DemoRepository) : ViewModel() {
    val summary = MutableLiveData<WalletSummary>()

    fun refresh() {
        // Uses value, not postValue, so refresh must be called from the main thread.
        repository.getWalletConnectApps().also { summary.value = it }
    }
}
