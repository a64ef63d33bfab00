/*
 * Loads the selected wallet's delegations for claiming rewards and publishes the chain's minimum
 * stake paired with a ClaimReward through claimRewards. The work runs on the injected
 * ioDispatcher, so results are posted rather than set. transactionInitiatedClickEvent tracks a
 * claiming analytics event on its own.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.OperationResult
import app.wallet.toChainWallet
import app.wallet.util.postData
import app.wallet.util.postIdle
import com.rentenix.chain.generic.data.TransactionResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.math.BigDecimal
import staking.StakingService

class StakeClaimRewardsViewModel(
    private val stakingUseCase: StakingService,
    private val ioDispatcher: CoroutineDispatcher,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * first is the minimum stake for the wallet's chain; second wraps the delegation data and
     * address.
     */
    val claimRewards = MutableLiveData<OperationResult<Pair<BigDecimal, ClaimReward>>>()
    private val transactionResult = MutableLiveData<OperationResult<TransactionResponse?>>()

    fun fetchDelegations() {
        // Set synchronously before the coroutine moves to ioDispatcher, so this call must be made
        // on the main thread.
        claimRewards.value = OperationResult.loading()

        // Off the main thread LiveData.setValue throws, which is why every update below goes
        // through post-based calls.
        viewModelScope.launch(ioDispatcher) {
            val address =
                stakingUseCase.getSelectedWalletInfo()?.toChainWallet() ?: run {
                    // Both lookup failures post the same error code, 1111.
                    claimRewards.postValue(OperationResult.fromErrorCode(1111))
                    return@launch
                }
            val unboundDelegation = stakingUseCase.getUnbondingDelegations(address) ?: run {
                claimRewards.postValue(OperationResult.fromErrorCode(1111))
                return@launch
            }

            // Only active delegations are checked, so a wallet that has unbonding entries but no
            // delegations ends up idle.
            if (unboundDelegation.delegations.isEmpty()) {
                claimRewards.postIdle()
            } else {
                val data = ClaimReward(unboundDelegation, address)
                // The minimum stake is fetched only on this data path.
                claimRewards.postData(Pair(stakingUseCase.getMinimumStake(address.chain), data))
            }
        }
    }

    fun transactionInitiatedClickEvent() {
        viewModelScope.launch {

            // With no selected wallet, no event is sent.
            val selectedWallet = stakingUseCase.getSelectedWallet() ?: return@launch

            val event = TransactionInitiatedEvent()
                .withWallet(
                    address = selectedWallet.selectedAddressLabel,
                    chainName = stakingUseCase.getStakingDenom(selectedWallet.selectedChain).orEmpty(),
                    walletMode = selectedWallet.importType.getStatusLabel()
                )
                .withInteractWith("claiming")
                .withInteractFor("claim-reward")
                .build()

            analytics.trackWithProperties(event)
        }
    }
}
