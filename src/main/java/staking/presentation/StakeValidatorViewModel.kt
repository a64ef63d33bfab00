/*
 * Loads the selected wallet's validators through StakingService and publishes the whole set, its
 * active and inactive subsets, and an empty flag as LiveData. fetchValidators must run first,
 * since it stores the fetched set in currentResult. filterValidators later narrows that set by
 * name, and both paths publish through applyValidators.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import app.wallet.model.selectedAddress
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.getDefaultUserAddress
import app.common.listitem.Result
import app.network.OperationResult
import app.staking.StakeValidators
import app.wallet.util.isNonZero
import app.wallet.util.resolveError
import kotlinx.coroutines.launch
import staking.StakingService
import java.util.Locale

class StakeValidatorViewModel(private val useCase: StakingService) : ViewModel() {

  private val _validators = MutableLiveData<OperationResult<StakeValidators?>>()
  val validators: MutableLiveData<OperationResult<StakeValidators?>> get() = _validators

  private val _activeValidators =
          MutableLiveData<OperationResult<List<StakeValidators.Validator>>>()
  val activeValidators: MutableLiveData<OperationResult<List<StakeValidators.Validator>>>
    get() = _activeValidators

  private val _inactiveValidators =
          MutableLiveData<OperationResult<List<StakeValidators.Validator>>>()
  val inactiveValidators: MutableLiveData<OperationResult<List<StakeValidators.Validator>>>
    get() = _inactiveValidators

  private var _isEmpty = MutableLiveData<Boolean>()
  val isEmpty: MutableLiveData<Boolean>
    get() = _isEmpty

  /**
   * Holds the last non-empty fetch. Until a fetch succeeds it has zero validators, so filtering
   * can only raise the empty flag.
   */
  private var currentResult = StakeValidators(0, emptyList())


  fun fetchValidators() {
    viewModelScope.launch {
      _validators.value = OperationResult.loading()

      val wallet = useCase.getSelectedWallet()
      val address = wallet?.selectedAddress ?: getDefaultUserAddress()

      val result = useCase.getRewards(address)

      if (result is Result.Success) {
        val stakeValidate = result.data
        if (stakeValidate.validators.isNotEmpty()) {
          _validators.value = OperationResult.empty()
          currentResult = stakeValidate
          applyValidators(stakeValidate.validators)
        } else {
          // An empty list leaves validators in the loading state and currentResult unchanged. A
          // result that is neither Success nor Error changes nothing.
          _isEmpty.value = true
        }
      } else if (result is Result.Error) {
        _validators.value = OperationResult.errorWithCode<StakeValidators?>(result.errorCode).resolveError()
      }
    }
  }

  // Splits the list into active and inactive validators, or flags an empty result
  private fun applyValidators(list: List<StakeValidators.Validator>) {
    if (list.size.isNonZero()) {
      _validators.value = OperationResult.success(StakeValidators(list.size, list))
      _activeValidators.value = OperationResult.success(list.filter { it.activeStake })
      _inactiveValidators.value = OperationResult.success(list.filter { !it.activeStake })
    } else {
      _isEmpty.value = true
    }
  }


  fun filterValidators(value: String) {
    if (currentResult.validators.isNotEmpty() && value.isNotEmpty()) {
      // Matching is case-insensitive under Locale.ROOT, and a null name never matches a non-empty
      // query. For example, query "NODE" keeps "Alpha Node".
      _validators.value = OperationResult.loading()
      val sortedValidator = currentResult.validators.filter {
        it.name?.lowercase(Locale.ROOT).orEmpty().contains(value.lowercase(Locale.ROOT))
      }

      applyValidators(sortedValidator)
      // This runs after applyValidators, so validators ends as empty and the filtered rows reach
      // observers only through the active and inactive streams. If nothing matched, isEmpty turns
      // true and those streams keep their previous lists.
      _validators.value = OperationResult.empty()
    } else {
      // An empty query restores the full fetched set.
      applyValidators(currentResult.validators)
    }
  }

}
