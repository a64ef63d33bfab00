/*
 * Backs an option position detail screen. It loads the option's status for a chain and wallet,
 * resolves the selected wallet and chain id, and formats profit and loss for display. An exercise
 * token chosen through setExerciseWith is held in memory. It is later combined with fee token and
 * option fields into an ExerciseTransactionData posted to exerciseSummary. All results are exposed
 * through LiveData.
 */
package app.velnemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Result
import app.network.OperationResult
import app.jalnelin.OddzOptionsRepository
import app.wallet.SimpleWallet
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercentage
import app.wallet.util.formatDecimal
import app.wallet.util.orZero
import app.wallet.util.resolveError
import kotlinx.coroutines.launch
import oddz.data.ExerciseToken
import oddz.data.OddzOptionDetail
import java.math.BigDecimal

class OddzPositionDetailViewModel(
    private val oddzOptionsRepository: OddzOptionsRepository,
    private val frontierChainConfiguration: ChainRegistry
) : ViewModel() {
    private var exerciseWith: ExerciseToken? = null
    val positionDetailState: MutableLiveData<OperationResult<OddzOptionDetail>> = MutableLiveData()
    val selectedWallet = MutableLiveData<SimpleWallet>()
    val selectedWalletState get() = selectedWallet
    /**
     * Set by fetchOptionStatus from the network name of the wallet's chain.
     */
    private var walletAddress: String = ""
    val chainIdState = MutableLiveData<Int>()
    val chainId get() = chainIdState
    val exerciseSummary = MutableLiveData<ExerciseTransactionData>()
    val profitAndLossState = MutableLiveData<Triple<String, String, String>>()
    fun fetchOptionStatus(chainId: Int, selectedWallet: SimpleWallet) {
        viewModelScope.launch {
            positionDetailState.value = OperationResult.loading()
            val walletAddress = selectedWallet.chain.networkName
            val walletId = selectedWallet.displayAddress
            this@OddzPositionDetailViewModel.walletAddress = walletAddress
            // The repository receives the display address as the wallet id and the chain network
            // name as the address argument.
            when (val result = oddzOptionsRepository.getOptionStatus(chainId, walletId, walletAddress)) {
                is Result.Success -> {
                    val ans: OddzOptionDetail = result.data
                    positionDetailState.value = OperationResult.Success(ans)
                }
                is Result.Error ->  positionDetailState.value = resolveError(OperationResult.error(result.errorCode))
            }
        }
    }

    fun updateChainId(chain: Chain) {
        val chainId = frontierChainConfiguration.getChainId(chain)
        chainIdState.value = chainId
    }

    fun loadSelectedWallet() {
        viewModelScope.launch {
            // Posts only when the repository returns a wallet; a null result leaves the LiveData
            // unchanged.
            oddzOptionsRepository.getSelectedWallet()?.also {
                selectedWallet.postValue(it)
            }
        }
    }
    fun updateExerciseSummary(
        feeTokenSymbol: String,
        feeTokenContractAddress: String,
        strikePrice: String?,
        expiration: String?,
        optionType: String?,
        assets: String?,
        transactionHash: String?
    ) {
        // setExerciseWith must be called first; otherwise the logo, symbol and contract address
        // fields in the summary are null.
        val exerciseAmount = exerciseWith?.youReceive.toRoundedPlainString()
        val exerciseChainData = ExerciseTransactionData(
            exerciseWith?.logoUrl,
            exerciseWith?.symbol,
            exerciseAmount,
            exerciseWith?.contractAddress,
            feeTokenSymbol,
            feeTokenContractAddress,
            exerciseAmount,
            strikePrice,
            expiration,
            optionType,
            assets,
            transactionHash
        )
        exerciseSummary.postValue(exerciseChainData)
    }

    fun setExerciseWith(exerciseWith: ExerciseToken) {
        this.exerciseWith = exerciseWith
    }

    fun updateProfitAndLoss(breakEven: BigDecimal, profitAndLossInUSDC: BigDecimal, profitAndLossInNonUSDC: BigDecimal, symbol : String) {
        // The USDC figure is used only when the symbol is exactly "USDC". For example, symbol
        // "ETH" picks the non-USDC value, giving a triple of the formatted break-even, that value
        // followed by " ETH", and the value as a percentage.
        val profitAndLossBigDecimal = if (symbol == "USDC") profitAndLossInUSDC else profitAndLossInNonUSDC
        profitAndLossState.value = Triple(breakEven.formatDecimal(), "${profitAndLossBigDecimal.toRoundedPlainString()} $symbol", profitAndLossBigDecimal.orZero().formatPercentage())
    }
}
