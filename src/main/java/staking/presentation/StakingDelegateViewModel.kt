/*
 * Backs the staking delegate screen. From a CosmosBalance it derives the stakeable maximum, which
 * is the normalized balance minus the value getFee returns. Typed amounts are checked against that
 * maximum and a per-network minimum, and period presets are built from a validator's APR. Fee,
 * maximum and validity are computed in viewModelScope coroutines and posted to LiveData, while
 * presets are set synchronously.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cc.toCoinInfo
import app.common.listitem.getStatusLabel
import app.cosmos.CosmosBalance
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.staking.StakeValidators
import app.wallet.util.applyPercentage
import app.wallet.util.daysInYear
import app.wallet.util.formatPlain
import app.wallet.util.maxOf
import app.wallet.util.monthsInYear
import app.wallet.util.normalize
import app.wallet.util.one
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.scaledProduct
import app.wallet.util.zero
import duration.ui.DurationViewData
import kotlinx.coroutines.launch
import staking.StakingService
import staking2.coinFromDenom
import staking2.StakingNetwork
import staking2.minimumStakeAmount
import java.math.BigDecimal
import java.math.BigInteger

class StakingDelegateViewModel(
  private val useCase: StakingService,
  private val analytics: EventTracker
) : ViewModel() {

  private val _validBalance = MutableLiveData<Boolean>()
  val validBalance: MutableLiveData<Boolean>
    get() = _validBalance

  /**
   * mapOf keeps insertion order, so the preset tabs come out as 1d, 1m and 1y. Each multiplier is
   * handed to scaledProduct together with the reward.
   */
  private val amountsByPeriod = mapOf(
    "1d" to daysInYear,
    "1m" to monthsInYear,
    "1y" to one
  )

  private val _maxValueLive = MutableLiveData<BigDecimal>()
  val maxValueLive: MutableLiveData<BigDecimal> get() = _maxValueLive

  private val _feeLive = MutableLiveData<BigDecimal>()
  val feeLive: MutableLiveData<BigDecimal> get() = _feeLive

  private val _presets = MutableLiveData<ArrayList<DurationViewData>>()
  val presets: MutableLiveData<ArrayList<DurationViewData>>
    get() = _presets

  // Looks up the chain matching the balance's ticker; null is passed on when none matches
  private suspend fun getFee(userBalance: CosmosBalance): BigDecimal {
    val supportedChains = useCase.getSupportedChains()

    // The value used as the fee is whatever getApr returns for the chain whose symbol equals the
    // balance ticker. Supported chains are fetched again on every call.
    return supportedChains.firstOrNull { it.symbol == userBalance.tickerSymbol }.let { chain ->
      useCase.getApr(chain)
    }
  }

  private suspend fun getMaxStakingValue(userBalance: CosmosBalance): BigDecimal {
    val balanceVal = userBalance.amount.normalize()
    val fee = getFee(userBalance)
    val remainingBalance = balanceVal.subtract(fee)
    // Compares the remainder with zero through maxOf. For example, a balance of 10 and a fee of
    // 0.5 give 9.5.
    return maxOf(remainingBalance, zero)
  }

  fun fetchFee(userBalance: CosmosBalance) {
    viewModelScope.launch {
      _feeLive.postValue(getFee(userBalance))
    }
  }

  fun getMaxValue(userBalance: CosmosBalance) {
    viewModelScope.launch {
      _maxValueLive.postValue(getMaxStakingValue(userBalance).normalize())
    }
  }

  fun isValidBalance(userBalance: CosmosBalance, inputValue: String) {
    viewModelScope.launch {
      val newValue = inputValue.parseOrZero()
      val denom = coinFromDenom(userBalance.denom)
      val maxValue = getMaxStakingValue(userBalance)
      val sufficientBalance = maxValue >= newValue
      // A denom that coinFromDenom cannot map falls back to StakingNetwork.NONE for the minimum
      // lookup.
      val minValue = BigDecimal(BigInteger.valueOf(minimumStakeAmount(denom ?: StakingNetwork.NONE).toLong()))
      val isValidBalance =
              (newValue.signum() != 0) and (sufficientBalance) and (newValue >= minValue)

      _validBalance.postValue(isValidBalance)
    }
  }

  fun buildPresets(validator: StakeValidators.Validator, inputValue: String) {
    val newValue = inputValue.parseOrZero()
    val tabList = ArrayList<DurationViewData>()

    val stakeTypes = validator.stakeType
    val symbol = stakeTypes.toCoinInfo().name

    // every chain's APR is a percentage, as the validator rows show it
    val apr = validator.apr?.normalize().orZero()

    // This is the reward for the entered amount at the validator's APR, which each period then
    // scales.
    val userAprVal = newValue.applyPercentage(apr)

    for ((duration, multiplier) in amountsByPeriod) {
      val value = newValue + userAprVal.scaledProduct(multiplier)
      val tabTitle = value.formatPlain()
      // This shadows the outer apr. The tab's third field is the formatted reward for the period,
      // not a rate, while the title also adds the principal.
      val apr = userAprVal.scaledProduct(multiplier).formatPlain()
      val tabItem = DurationViewData(tabTitle, duration, apr, symbol)
      tabList.add(tabItem)
    }

    _presets.value = tabList
  }

  fun transactionInitiatedClickEvent() {
    viewModelScope.launch {
      // Nothing is tracked when no wallet info is selected. A missing staking denom is sent as an
      // empty chain name.
      useCase.getSelectedWalletInfo()?.let { wallet ->
        val properties = TransactionInitiatedEvent()
          .withWallet(
            address = wallet.displayAddress,
            chainName = useCase.getStakingDenom(wallet.chain).orEmpty(),
            walletMode = wallet.importType.getStatusLabel()
          )
          .withInteractWith("stake")
          .withInteractFor("stake")
          .build()
        analytics.trackWithProperties(properties)
      }
    }
  }
}
