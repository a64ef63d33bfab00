package wallet.watch.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import app.chain.ChainRegistry
import app.chain2.Chain
import kotlinx.coroutines.launch

class SupportedChainsViewModel(
    private val configuration: ChainRegistry
) : ViewModel() {
    val selectedChain = x_2<Pair<Chain, String>>()
    val supportedChains = x_2<List<Pair<Chain, String>>>()

    fun loadSupportedChains() {
        // Runs in viewModelScope and is cancelled when this view model is cleared.
        viewModelScope.launch {
            supportedChains.m(configuration.getStakingChains().map {
                it to it.isTestNet()
            })
        }
    }

    fun selectChain(chain: Chain) {
        // Uses the same pair shape as the supportedChains entries.
        selectedChain.m(chain to chain.isTestNet())
    }
}
