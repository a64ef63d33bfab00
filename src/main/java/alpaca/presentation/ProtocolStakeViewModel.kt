/*
 * Loads wallet balance data and turns a ProtocolStakePosition into a staking card that the UI
 * receives through stakeLiveData. Each fetch method starts a coroutine in viewModelScope, posts an
 * idle state, calls getEthereumOrBscBalanceData(true), and on success passes the position through
 * toTokenBalance and balanceToCard before adjusting fields with copy. The Boolean paired with the
 * card is the caller's isStake for Alpaca, always true on the OpenDao stake path and always false
 * on the OpenDao unstake path. A failed request posts an error that carries the response's
 * errorCode.
 */
package alpaca.presentation

import analytics.Lending
import alpaca.model.underlyingName
import analytics.ProtocolType
import analytics.balanceToCard
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.network.OperationResult
import app.portfolio.ProtocolStakePosition
import app.portfolio.toTokenBalance
import app.protocol.ProtocolUseCase
import app.wallet.util.toRoundedPlainString
import app.wallet.util.postIdle
import kotlinx.coroutines.launch

class ProtocolStakeViewModel(private val useCase: ProtocolUseCase) : ViewModel() {
    /**
     * All three fetch methods share this one stream, so observers see whichever request posted
     * last. postValue delivers on the main thread, and several posts made before that thread runs
     * reach observers only as the last one.
     */
    val stakeLiveData = MutableLiveData<OperationResult<Pair<Lending, Boolean>>>()
    fun fetchAlpacaStake(
        position: ProtocolStakePosition,
        isStake: Boolean
    ) {
        // Each call launches its own coroutine and nothing cancels earlier ones, so overlapping
        // calls can finish in any order.
        viewModelScope.launch {
            stakeLiveData.postIdle()
            stakeLiveData.postValue(
                when (val response = useCase.getEthereumOrBscBalanceData(true)) {
                    is Result.Success -> {
                        val balanceData = response.data
                        // The fresh balance data is combined with the position by toTokenBalance;
                        // balanceToCard is then called on that result's balance, with the result
                        // itself passed in as well.
                        val balanceInterest = position.toTokenBalance(balanceData)
                        val formattedPosition = position.symbol.toRoundedPlainString()
                        // Alpaca card: portal shows the position's displayName, or empty text when
                        // it is null, and spenderAddress is the position's poolAddress.
                        OperationResult.success(
                            balanceInterest.balance.balanceToCard(
                                balanceInterest = balanceInterest,
                                primaryProtocol = ProtocolType.ALPACA_STAKING,
                                primaryButtonText = "Stake",
                                secondaryButtonText = "Unstake"
                            ).copy(
                                tokenName = formattedPosition,
                                portal = position.displayName ?: "",
                                spenderAddress = position.poolAddress
                            ) to isStake
                        )
                    }

                    is Result.Error -> {
                        // The error path keeps only the errorCode, and no card is built.
                        OperationResult.error(response.errorCode)
                    }
                }
            )
        }
    }

    /**
     * OpenDao stake path: same flow as fetchAlpacaStake, but under OPENDAO_STAKING, with portal
     * set to poolAddress and the flag fixed to true.
     */
    fun fetchStakeOpenDao(position: ProtocolStakePosition) {
        viewModelScope.launch {
            stakeLiveData.postIdle()
            stakeLiveData.postValue(
                when (val response = useCase.getEthereumOrBscBalanceData(true)) {
                    is Result.Success -> {
                        val balanceData = response.data
                        val balanceInterest = position.toTokenBalance(balanceData)
                        val formattedPosition = position.symbol.toRoundedPlainString()

                        OperationResult.success(
                            balanceInterest.balance.balanceToCard(
                                balanceInterest = balanceInterest,
                                primaryProtocol = ProtocolType.OPENDAO_STAKING,
                                primaryButtonText = "Stake",
                                secondaryButtonText = "Unstake"
                            ).copy(
                                portal = position.poolAddress,
                                tokenName = formattedPosition,
                                spenderAddress = position.poolAddress
                            ) to true
                        )
                    }

                    is Result.Error -> {
                        OperationResult.error(response.errorCode)
                    }
                }
            )
        }
    }

    /**
     * OpenDao unstake path, also under OPENDAO_STAKING. tokenName comes from underlyingName; the
     * copy also fills locked from quantity, both ticker fields from underlyingSymbol, tokenTitle
     * from subtitle or empty text, contractAddress from erc20Address and walletBalance from
     * balance, and the flag is fixed to false.
     */
    fun fetchUnstakeOpenDao(position: ProtocolStakePosition) {
        viewModelScope.launch {
            stakeLiveData.postIdle()
            stakeLiveData.postValue(
                when (val response = useCase.getEthereumOrBscBalanceData(true)) {
                    is Result.Success -> {
                        val balanceData = response.data
                        val balanceInterest = position.toTokenBalance(balanceData)
                        val underlyingAsset = position.underlyingName.toRoundedPlainString()
                        OperationResult.success(
                            balanceInterest.balance.balanceToCard(
                                balanceInterest = balanceInterest,
                                primaryProtocol = ProtocolType.OPENDAO_STAKING,
                                primaryButtonText = "Stake",
                                secondaryButtonText = "Unstake"
                            ).copy(
                                tokenName = underlyingAsset,
                                portal = position.poolAddress,
                                locked = position.quantity.toRoundedPlainString(),
                                ticker = position.underlyingSymbol,
                                withdrawTokenTickerSymbol = position.underlyingSymbol,
                                tokenTitle = position.subtitle.orEmpty(),
                                contractAddress = position.erc20Address,
                                walletBalance = position.balance.toRoundedPlainString(),
                            ) to false
                        )
                    }
                    is Result.Error -> {
                        // As on the other paths, a failed balance request posts only its
                        // errorCode.
                        OperationResult.error(response.errorCode)
                    }
                }
            )
        }
    }
}
