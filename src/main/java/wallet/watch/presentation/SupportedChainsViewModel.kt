/*
 * Holds the chain list and the user's choice for the chain picker. `loadSupportedChains` publishes
 * the registry's staking chains paired with their display names. `selectChain` publishes a choice
 * in the same pair form.
 */
package wallet.watch.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.chain.ChainRegistry
import app.chain2.Chain
import kotlinx.coroutines.launch

class SupportedChainsViewModel(
    private val configuration: ChainRegistry
) : ViewModel() {
    val selectedChain = MutableLiveData<Pair<Chain, String>>()
    val supportedChains = MutableLiveData<List<Pair<Chain, String>>>()

    fun loadSupportedChains() {
        viewModelScope.launch {
            supportedChains.value = configuration.getStakingChains().map {
                it to it.displayName
            }
        }
    }

    fun selectChain(chain: Chain) {
        selectedChain.value = chain to chain.displayName
    }
}
