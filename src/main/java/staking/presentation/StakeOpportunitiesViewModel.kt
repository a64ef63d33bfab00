/*
 * Loads staking data through the injected service in viewModelScope coroutines and posts each
 * outcome to its own LiveData for the screen to observe. The validator balances from the service
 * feed both the lending card and the per-network balance list. Stake opportunities, supported
 * chains and the wallet check each come from separate service calls. updateOthersOpportunities
 * runs synchronously on whatever chain list the caller passes, such as the one loaded by
 * loadSupportedStakeChains. Each method writes only its own LiveData, and no call order is
 * enforced.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Result
import app.cosmos.CosmosBalance
import app.network.OperationResult
import app.wallet.util.toRoundedPlainString
import app.wallet.util.getOrNull
import app.wallet.util.resolveError
import analytics.Lending
import analytics.opportunityToCard
import com.rentenix.chain.ethereum.data.OpportunitiesCurrentData
import com.rentenix.chain.ethereum.data.OpportunitiesOthersData
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData
import kotlinx.coroutines.launch
import staking.StakingService
import staking2.StakingNetwork

class StakeOpportunitiesViewModel(
    private val useCase: StakingService,
    private val frontierChainConfiguration: ChainRegistry,
) : ViewModel() {
    val stakeOpportunities = MutableLiveData<OperationResult<StakeOpportunitiesData>>()
    val othersOpportunities = MutableLiveData<List<OpportunitiesOthersData>>()
    val walletSelection = MutableLiveData<OperationResult<Boolean>>()
    val stakeBalances = MutableLiveData<List<CosmosBalance>>()
    val lendingData = MutableLiveData<OperationResult<Lending>>()
    val supportedChains = MutableLiveData<List<Chain>>()

    /**
     * Builds the lending card from the validator balance whose ticker matches the opportunity's
     * stake token; a failed lookup posts the service's error code unchanged.
     */
    fun fetchLendingData(data: OpportunitiesCurrentData) {
        viewModelScope.launch {
            val result = useCase.getValidators()

            when (result) {
                is Result.Success -> {
                    // balance of the token being staked, if any
                    val balance = result.data.firstOrNull {
                        it.tickerSymbol == data.stakeTokenName
                    }?.amount
                    val lenDingPosition =
                        opportunityToCard(data, walletBalance = balance.toRoundedPlainString())

                    lendingData.value = OperationResult.success(lenDingPosition)
                }

                is Result.Error -> {
                    lendingData.value = OperationResult.error(code = result.errorCode)
                }
            }
        }
    }

    /**
     * Loads the stakes for the chain's denom; unlike fetchLendingData, an error is passed through
     * resolveError before it is posted.
     */
    fun fetchOpportunities(chain: Chain) {
        viewModelScope.launch {
            val result = useCase.fetchSupportedStakes(chain.denom)

            val response = when (result) {
                is Result.Success -> {
                    OperationResult.success(result.data)
                }
                is Result.Error -> {
                    OperationResult.error<StakeOpportunitiesData>(result.errorCode).resolveError()
                }
            }

            stakeOpportunities.value = response
        }
    }

    fun fetchTokenBalances(stakeTypes: List<StakingNetwork>) {
        viewModelScope.launch {
            // If getOrNull gives null, stakeBalances is left untouched and keeps its previous
            // value.
            getOrNull(
                useCase.getValidators()
            )?.let { all ->
                stakeBalances.value = mutableListOf<CosmosBalance>().apply {
                    // Emits exactly one balance per stake type, in the same order, with
                    // CosmosBalance.empty() where no ticker matches, so two types where only the
                    // second matches yield [empty, match].
                    stakeTypes.forEach { stakeType ->
                        add(
                            all.find { tokenName ->
                                tokenName.tickerSymbol == stakeType.coinSymbol
                            } ?: CosmosBalance.empty()
                        )
                    }
                }
            }
        }
    }

    fun updateOthersOpportunities(supportedChains: List<Chain>, chain: Chain?) {
        othersOpportunities.value =
            supportedChains.filter {
                // With a null chain the comparison is against null, so every chain stays unless
                // its own coinName is null.
                it.coinName != chain?.coinName
            }.map {
                OpportunitiesOthersData(
                    "", it.chainName,
                    resId = frontierChainConfiguration.getChainId(it))
            }
    }

    fun loadSupportedStakeChains() {
        viewModelScope.launch {
            supportedChains.value = useCase.getSupportedChains()
        }
    }

    fun selectWallet(chain: Chain) {
        viewModelScope.launch {
            // Success is posted only once getDelegations has completed for the address; no
            // selected wallet or no address for the chain posts error code 2106.
            walletSelection.value = useCase
                .getSelectedWallet()
                ?.getAddressForChain(
                    chain
                )
                ?.addressValue
                ?.let {
                    useCase.getDelegations(it)

                    OperationResult.success(true)
                } ?: OperationResult.error(code = 2106)
        }
    }
}
