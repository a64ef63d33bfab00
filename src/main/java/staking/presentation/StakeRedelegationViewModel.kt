/*
 * Loads what a redelegation screen needs and reports it through LiveData. loadRedelegationData
 * marks delegationResult idle, then in viewModelScope fetches rewards for the selected wallet's
 * address and picks a target validator. It publishes either a success holding that validator with
 * the full rewards, or an error result. loadChains fills chains from the chain registry.
 * transactionInitiatedClickEvent sends a redelegate analytics event, but only when a wallet is
 * selected.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.chain2.getDefaultUserAddress
import app.chain.ChainRegistry
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.OperationResult
import app.staking.StakeDelegation
import app.staking.StakeValidators
import app.wallet.util.getOrNull
import app.wallet.util.secondOrNull
import kotlinx.coroutines.launch
import staking.StakingService

class StakeRedelegationViewModel(
    private val useCase: StakingService,
    private val chainConfiguration: ChainRegistry,
    private val analytics: EventTracker
) : ViewModel() {

    val chains = MutableLiveData<List<Chain>>()
    val delegationResult =
        MutableLiveData<OperationResult<Pair<StakeValidators.Validator, StakeValidators>>>()
    
    /**
     * Fetch validators based on the delegation
     */
    fun loadRedelegationData(delegation: StakeDelegation.Delegation) {
        // Idle is set synchronously, before the network call, so observers see the previous result
        // replaced straight away.
        delegationResult.value = OperationResult.idle()
        
        viewModelScope.launch {
            val walletInfo = useCase.getSelectedWallet()
            // With no selected wallet, or a null selected address, the rewards query falls back to
            // getDefaultUserAddress().
            val address = walletInfo?.getSelectedAddress() ?: getDefaultUserAddress()
            
            val response = useCase.getRewards(address)
            val rewards = response.getOrNull()
            val validators = rewards?.validators
            
            // Both checks lead to the same error: a failed response gives null rewards, and
            // rewards without a validator list cannot supply a target.
            val result: OperationResult<Pair<StakeValidators.Validator, StakeValidators>> = if (validators != null && rewards != null) {
                val defaultValidator = validators.firstOrNull()
                // Skip the validator the delegation is already on
                val selectedValidator = if (defaultValidator?.contractAddress == delegation.validatorAddress) {
                    validators.secondOrNull()
                } else {
                    defaultValidator
                }
                
                if (selectedValidator != null) {
                    OperationResult.success(Pair(selectedValidator, rewards))
                } else {
                    OperationResult.errorWithCode()
                }
            } else {
                OperationResult.errorWithCode()
            }
            
            delegationResult.value = result
        }
    }
    fun loadChains() {
        viewModelScope.launch {
            chains.value = chainConfiguration.getStakingChains()

        }
    }

    /**
     * Track analytics event when transaction is initiated
     */
    fun transactionInitiatedClickEvent() {
        viewModelScope.launch {
            useCase.getSelectedWallet()?.let { wallet ->
                val event = TransactionInitiatedEvent()
                    .withWallet(
                        address = wallet.getSelectedAddressLabel(),
                        chainName = wallet.getSelectedChain().networkName,
                        walletMode = wallet.importType.getStatusLabel()
                    )
                    .withInteractWith("stake")
                    .withInteractFor("redelegate")
                    .build()

                analytics.trackWithProperties(event)
            }
        }
    }
}
