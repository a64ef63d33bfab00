/*
 * Holds option-move results and expiration state for an options market screen in LiveData.
 * loadOptionMoves sets a loading state, queries the repository in viewModelScope, and maps its
 * Result into an OperationResult success or error code. setExpiration and loadDaysToExpiry publish
 * values directly.
 */
package oddz.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Result
import app.network.OperationResult
import app.jalnelin.OddzOptionsRepository
import kotlinx.coroutines.launch
import oddz.data.Expiration
import oddz.data.OptionMovesResponse

class OddzMarketOptionViewModel(
    private val repository: OddzOptionsRepository,
    private val frontierChainConfiguration: ChainRegistry
) : ViewModel() {

    val optionMovesLiveData = MutableLiveData<OperationResult<OptionMovesResponse>>()
    val expirationLiveData = MutableLiveData<Expiration>()
    val daysLiveData = MutableLiveData<Int>()

    fun loadDaysToExpiry(chain: Chain){
        // postValue, unlike the value setter, may be called off the main thread.
        daysLiveData.postValue(frontierChainConfiguration.getChainId(chain))
    }

    fun loadOptionMoves(
        walletAddress: String,
        contractAddress: String,
        expiration: Int?,
        optionType: String,
        chain: Chain
    ) {
        // A null expiration emits nothing, so observers keep whatever state they had.
        expiration ?: return
        // This is set synchronously, so the call must run on the main thread; viewModelScope's
        // main dispatcher keeps the later assignment on the main thread too.
        optionMovesLiveData.value = OperationResult.loading()
        viewModelScope.launch {
            val response = repository.getOptionPosition(
                walletAddress,
                contractAddress,
                expiration.toString(),
                optionType,
                chain.chainName
            )


            optionMovesLiveData.value = when(response){
                is Result.Success -> OperationResult.Success(response.data)
                is Result.Error -> OperationResult.ErrorCode(response.errorCode)
            }

        }
    }

    fun setExpiration(expiration: Expiration) {
        expirationLiveData.value = expiration
    }


}
