/*
 * Builds a list of chains that ChainRegistry says are not EVM chains, each paired with its name,
 * and publishes it through LiveData that observers read via getSupportedNonEvmChains. Call
 * loadSupportedNonEvmChains first, because the LiveData value stays null until then.
 */
package app.wallet.imports

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import kotlinx.coroutines.launch

class WalletImportSelectionViewModel(
    private val chainConfiguration: ChainRegistry
) : ViewModel() {

    private val supportedNonEvmChains = MutableLiveData<List<Pair<Chain, String>>>()

    fun getSupportedNonEvmChains() = supportedNonEvmChains

    fun loadSupportedNonEvmChains() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher by default, so assigning value directly
            // is allowed here instead of postValue.
            supportedNonEvmChains.value =
                chainConfiguration.getStakingChains().filter {
                    !chainConfiguration.isEvmChain(it)
                }.map {
                    (it to chainConfiguration.getChainName(it))
                }
        }
    }
}
