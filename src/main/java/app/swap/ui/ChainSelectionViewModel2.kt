/*
 * Holds the state behind the chain picker sheet: the full chain list from the registry, a set of
 * picked chains, and a track-all flag. Loading publishes the list through chains. Toggling a chain
 * or switching track-all publishes a track-all and chains pair through selectionState, and
 * switching track-all also fires selectionEvent so the sheet redraws.
 */
package app.swap.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import app.wallet.util.MutableEvent
import app.wallet.util.addOrRemove
import kotlinx.coroutines.launch

internal class ChainSelectionViewModel2(
    private val frontierChainConfiguration: ChainRegistry,
) : ViewModel() {

    val chains = MutableLiveData<List<Chain>?>()
    val selectionState = MutableLiveData<Pair<Boolean, List<Chain>>?>()
    val selectionEvent = MutableEvent<Pair<Boolean, List<Chain>>?>()

    private var allChains = emptyList<Chain>()

    private val selectedChainSet = hashSetOf<Chain>()
    private var trackAllEvmChains = true

    fun getChainPosition(chain: Chain) = frontierChainConfiguration.getChainId(chain)

    fun loadEthereumCompatibleChains(trackAllEvmChains: Boolean, selectedChains: List<Chain>) {
        viewModelScope.launch {
            this@ChainSelectionViewModel2.trackAllEvmChains = trackAllEvmChains
            // The passed selection seeds the set only when track-all is off, and it adds to any
            // chains already held.
            if (!trackAllEvmChains) selectedChainSet.addAll(selectedChains)
            allChains = frontierChainConfiguration.getStakingDenoms()
            chains.value = allChains
        }
    }

    fun toggleChain(isPrimaryItem: Boolean, clickedPosition: Int) {
        trackAllEvmChains = false
        // clickedPosition must be a valid index into allChains, which stays empty until loading
        // has finished.
        selectedChainSet.addOrRemove(isPrimaryItem, allChains[clickedPosition])
        publishSelection(selectedChainSet.toList())
    }

    fun setTrackAllSelected(isTrackAllEvmChains: Boolean) {
        trackAllEvmChains = isTrackAllEvmChains
        selectedChainSet.clear()
        // Published before selectionEvent below, because the sheet reads selectionState while it
        // rebuilds rows for that event.
        publishSelection(if (isTrackAllEvmChains) allChains else emptyList())
        selectionEvent.value = Pair(isTrackAllEvmChains, allChains)
    }

    private fun publishSelection(newSelection: List<Chain>) {
        selectionState.value = Pair(trackAllEvmChains, newSelection)
    }
}
