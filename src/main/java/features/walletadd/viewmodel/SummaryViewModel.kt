package features.walletadd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.summary.DemoRepository
import app.wallet.summary.WalletSummary

class SummaryViewModel(private val repository: DemoRepository) : ViewModel() {
    val summary = MutableLiveData<WalletSummary>()

    /**
     * Each call overwrites the previous summary. Assigning value must happen on the main thread.
     */
    fun refresh() {
        repository.getSummary().also { summary.value = it }
    }
}
