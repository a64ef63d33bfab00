/*
 * Turns a picked chain into an integer id through the injected registry and exposes that id as
 * observable state for the UI.
 */
package app.velnemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chain.ChainRegistry
import app.chain2.Chain

class ChainSelectionViewModel(private val chainConfiguration: ChainRegistry) : ViewModel() {

    val selectedChainId = MutableLiveData<Int>()

    fun selectChain(chain: Chain) {
        selectedChainId.value = chainConfiguration.getChainId(chain)
    }

}
