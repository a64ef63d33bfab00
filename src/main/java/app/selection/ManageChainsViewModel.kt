/*
 * Loads a wallet's chain list and single coin wallets from WalletDataSource in viewModelScope,
 * publishing each result through LiveData that ManageChainsFragment observes.
 */
package app.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.SimpleWallet
import app.wallet2.WalletDataSource
import kotlinx.coroutines.launch
import nd.ChainDisplayData

class ManageChainsViewModel(
    private val repository: WalletDataSource
) : ViewModel() {

    val chainDisplayData = MutableLiveData<List<ChainDisplayData>>()
    val simpleWallet = MutableLiveData<SimpleWallet>()

    fun loadChainDisplayData(walletId: String) {
        viewModelScope.launch {
            val chainDisplayData = repository.loadWalletAccounts(walletId)
            // The qualified name is needed because the local val shadows the LiveData property.
            this@ManageChainsViewModel.chainDisplayData.value = chainDisplayData
        }
    }

    fun loadSimpleWallet(walletId: String, coinId: Int) {
        viewModelScope.launch {
            val simpleWallet = repository.loadWalletCoin(walletId, coinId)
            // A null result is dropped, so observers see no change and keep the last wallet value.
            if(simpleWallet!=null) {
                this@ManageChainsViewModel.simpleWallet.value = simpleWallet
            }
        }
    }

}
