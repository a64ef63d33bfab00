/*
 * Loads the unbonding delegations for the selected wallet's address and picks a supported
 * validator, then publishes both through one LiveData. The LiveData is set to loading first, then
 * either gets the pair or an error code. Every failed lookup makes loadDelegations return false,
 * and fetchDelegations turns that into the error state.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import app.wallet.model.selectedAddress
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cosmos.CosmosBalance
import app.network.OperationResult
import app.wallet.util.containsIgnoreCase
import app.wallet.util.getOrNull
import app.wallet.util.setErrorCode
import app.wallet.util.setValuePair
import kotlinx.coroutines.launch
import staking.StakingService

class CosmosDelegationsViewModel(private val useCase: StakingService) : ViewModel() {

    val delegations: MutableLiveData<OperationResult<Pair<ClaimReward, CosmosBalance>>> =
        MutableLiveData()

    fun fetchDelegations() {
        // Loading is set at once on the calling thread, before the coroutine starts.
        delegations.value = OperationResult.loading()
        viewModelScope.launch {
            val success = loadDelegations()
            if (!success) {
                delegations.setErrorCode()
            }
        }
    }

    private suspend fun loadDelegations(): Boolean {
        // With no selected wallet or no selected address, this returns false and nothing is
        // published.
        val userAddress = useCase.getSelectedWallet()?.selectedAddress ?: return false

        val delegation = useCase.getUnbondingDelegations(userAddress)
        // A failed validator fetch becomes an empty list, so no validator is found and the result
        // is false.
        val validators = useCase.getValidators().getOrNull().orEmpty()
        // The first validator whose denom passes containsIgnoreCase against the supported staking
        // denoms is used; any later match is ignored.
        val validator =
            validators.find { useCase.getSupportedStakingDenoms() containsIgnoreCase it.denom }

        if (delegation == null || validator == null) return false
        useCase.getSelectedWallet()?.id
        // Only reached when both the delegation and the validator are non-null.
        delegations.setValuePair(ClaimReward(delegation, userAddress), validator)
        return true
    }
}
