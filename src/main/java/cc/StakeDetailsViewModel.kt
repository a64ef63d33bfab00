/*
 * Keeps the staking chain list for the stake details screen and sends a transaction-initiated
 * analytics event. Both methods launch in viewModelScope, so their work stops when the view model
 * is cleared. supportedChains stays without a value until loadSupportedChains finishes.
 */
package cc

import androidx.lifecycle.MutableLiveData
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.getStatusLabel
import app.chain.ChainRegistry
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import kotlinx.coroutines.launch
import staking.StakingService

class StakeDetailsViewModel(
    private val useCase: StakingService,
    private val analytics: EventTracker,
    private val frontierChainConfiguration: ChainRegistry,
) : ViewModel() {

    val supportedChains = MutableLiveData<List<Chain>>()

    fun loadSupportedChains() {
        viewModelScope.launch {
            // Assigned with value inside viewModelScope, which runs on the main thread, so
            // observers receive the list directly.
            supportedChains.value = frontierChainConfiguration.getStakingChains()
        }
    }

    fun transactionInitiatedClickEvent(
        interactWith: String,
        interactFor: String,
    ) {
        viewModelScope.launch {
            val multiWallet = useCase.getSelectedWallet()
            // With no selected wallet, nothing is tracked and no error is raised.
            if (multiWallet != null) {
                TransactionInitiatedEvent()
                    .withWallet(
                        multiWallet.selectedAddressLabel,
                        multiWallet.selectedChain.chainId,
                        multiWallet.importType.getStatusLabel()
                    )
                    .withInteractWith(interactWith)
                    .withInteractFor(interactFor)
                    .build()
                    .let(analytics::trackWithProperties)
            }
        }
    }
}
