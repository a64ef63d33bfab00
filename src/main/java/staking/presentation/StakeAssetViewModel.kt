/*
 * Loads the selected wallet's staking position and publishes it through stakedAssets as an
 * OperationResult that moves from loading to exactly one of error, idle or data. fetchStakedAssets
 * makes its StakingService calls in order inside one coroutine: wallet info, unbonding delegations
 * and validator assets. It then combines them with custody-based permission flags into a
 * DelegationInfo. transactionInitiatedClickEvent runs on its own and reports a stake/withdraw
 * analytics event for the selected wallet.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.CoinNetwork
import app.common.listitem.getStatusLabel
import app.common.listitem.isSelfCustody
import app.common.listitem.isWatchOnly
import app.cosmos.CosmosBalance
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.OperationResult
import app.staking.AssetBalance
import app.staking.DelegationInfo
import app.wallet.toChainWallet
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import app.wallet.util.containsIgnoreCase
import app.wallet.util.getOrNull
import app.wallet.util.normalizeScale
import app.wallet.util.orZero
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet.util.zero
import kotlinx.coroutines.launch
import java.math.BigDecimal
import staking.StakingService

class StakeAssetViewModel(
    private val stakingUseCase: StakingService,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Each fetchStakedAssets call launches its own coroutine, so overlapping calls can finish in
     * either order and the last one to finish wins.
     */
    val stakedAssets = MutableLiveData<OperationResult<DelegationInfo>>()

    fun fetchStakedAssets() {
        // Assigned through value, so this must be called on the main thread; the launched
        // coroutine stays on viewModelScope's main dispatcher.
        stakedAssets.value = OperationResult.loading()

        viewModelScope.launch {
            // With no wallet info the flow stops at an error state and no further service calls
            // are made.
            val selectedWallet = stakingUseCase.getSelectedWalletInfo() ?: run {
                stakedAssets.setErrorCode()
                return@launch
            }

            val canInitiateTransaction = selectedWallet.importType.isSelfCustody()
            // Reward data is shown only when the chain supports staking and the wallet is
            // self-custody.
            val showRewardData = stakingUseCase.isStakingSupported(selectedWallet.chain) &&
                canInitiateTransaction

            val canStake = stakingUseCase.supportsChain(selectedWallet.chain)
            val address = selectedWallet.toChainWallet()
            // A null result also ends in an error, before any asset list is built.
            val stakedInfo = stakingUseCase.getUnbondingDelegations(address) ?: run {
                stakedAssets.setErrorCode()
                return@launch
            }

            // Keeps assets whose denom is supported for staking, except the default chain's own denom
            val stakingAssets =
                stakingUseCase.getValidators().getOrNull()
                    .run { this ?: emptyList() }
                    .filter {
                        stakingUseCase.getSupportedStakingDenoms() containsIgnoreCase it.denom &&
                            !it.denom.equals(Chain.defaultChain().denom, ignoreCase = true)
                    }
                    .toMutableList()

            // The normalized APR becomes AssetBalance.highestApr for the whole list.
            val apr = stakedInfo.apr.normalizeScale()

            // A failed or null validator result turns into an empty list above, so it ends up here
            // too; when the chain is supported, one zero-amount entry built from the unbonding
            // data's rate and logo is added.
            if (stakingAssets.isEmpty() && canStake) {
                stakingAssets.add(
                    buildAsset(
                        stakedInfo.tokenCurrencyRate,
                        stakedInfo.logoUrl
                    )
                )
            }

            val assetBalance = AssetBalance(
                assets = stakingAssets,
                highestApr = apr
            )

            val response = DelegationInfo(
                showRewards = showRewardData,
                delegation = stakedInfo,
                assetBalance = assetBalance,
                canTransact = (canStake || canInitiateTransaction) && !selectedWallet.importType.isWatchOnly(),
                walletId = selectedWallet.walletId,
            )

            // A null unstakeProgresses counts as empty.
            val isProgressLaoded = stakedInfo.unstakeProgresses.orEmpty().isEmpty()
            // Idle is chosen only when delegations, unbonding delegations and progresses are all
            // empty, and the built response is dropped; a single delegation is enough to publish
            // data.
            if (stakedInfo.delegations.isEmpty()
                && stakedInfo.unboundDelegations.isEmpty()
                && isProgressLaoded
            ) {
                stakedAssets.value = OperationResult.idle()
            } else {
                stakedAssets.setData(response)
            }
        }
    }

    /**
     * Token fields come from CoinNetwork.MATIC_MAIN_NET and both amounts are zero; a null rate
     * becomes zero, a null logo becomes empty, and decimals are passed as a string.
     */
    private fun buildAsset(rate: BigDecimal?, logo: String?) = with(CoinNetwork.MATIC_MAIN_NET) {
        CosmosBalance(
            tokenCurrencyRate = rate.orZero(),
            tokenCurrencyValue = zero,
            denom = denom,
            name = coinName,
            tickerSymbol = symbol,
            amount = zero,
            decimals = decimals.toString(),
            logoUrl = logo.orEmpty()
        )
    }

    fun transactionInitiatedClickEvent() {
        viewModelScope.launch {

            // Nothing is tracked when no wallet is selected.
            val selectedWallet = stakingUseCase.getSelectedWallet() ?: return@launch

            val event = TransactionInitiatedEvent()
                .withWallet(
                    address = selectedWallet.selectedAddressLabel,
                    chainName = stakingUseCase.getStakingDenom(selectedWallet.selectedChain).orEmpty(),
                    walletMode = selectedWallet.importType.getStatusLabel()
                )
                .withInteractWith("stake")
                .withInteractFor("withdraw")
                .build()

            analytics.trackWithProperties(event)
        }
    }

}
