/*
 * Drives a deposit input screen by publishing LiveData for the entered text, button state, amount
 * details and validation code. loadWalletBalance fetches account data and stores maxAmount,
 * currentRatio and minDebt. It then re-runs onInputChanged so the screen reflects the loaded
 * limits. Each later input change also goes through onInputChanged, which picks showValidState or
 * showInvalidState. The three private fields are shared state and stay zero until a load succeeds.
 * onTransactionInitiated is separate and only sends an analytics event.
 */
package kava.viewmodel

import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.cosmos.CdpDetails
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.Selection
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.orOne
import app.wallet.util.parseOrZero
import app.wallet.util.roundDown
import app.wallet.util.zero
import java.math.BigDecimal
import kava.KavaService
import kotlinx.coroutines.launch

class KavaDepositViewModel(
    private val kavaAssetRepository: KavaService,
    private val analytics: EventTracker
) : ViewModel() {

    val errorCode = MutableLiveData<Int>()

    val priceLiveData = MutableLiveData<BigDecimal>()

    val validationCode = MutableLiveData<Int>()
    val depositAmounts: MutableLiveData<KavaDepositDetails> = MutableLiveData()
    val cdpState = MutableLiveData<CdpDetails>()
    val amountText = MutableLiveData<String>()
    val buttonState = MutableLiveData<Selection>()
    val loadingState = MutableLiveData<Boolean>()
    val collateralValueText = MutableLiveData<String>()
    val minDebtText = MutableLiveData<String>()

    /**
     * These stay zero until loadWalletBalance succeeds, and a failed load keeps whatever values
     * they already had.
     */
    private var maxAmount = zero
    private var currentRatio = zero
    private var minDebt = zero

    /**
     * Uses postValue, so observers get these updates asynchronously, while showInvalidState
     * assigns its values directly.
     */
    private fun showValidState(value: BigDecimal, max: BigDecimal, cdpDetails: CdpDetails) {
        amountText.postValue(value.toRoundedPlainString())
        buttonState.postValue(Selection.enabled())
        depositAmounts.postValue(KavaDepositDetails(value, max))
        // The displayed value is the amount multiplied by the collateral quote rate, passed through
        // orOne. For example, 2 at 1.5 shows 3.
        collateralValueText.postValue(formatCurrencyWithMinimum(value.multiply(cdpDetails.collateralDeposit.collateralTokenCurrencyRate.orOne())))
    }

    private fun showInvalidState(cdpDetails: CdpDetails) {
        amountText.value = ""
        buttonState.value = Selection.disabled()
        cdpState.value = cdpDetails
    }

    /**
     * The button is enabled only when the amount is also positive. With maxAmount 10, input 12
     * gives 1201 even if the ratio check also fails. Input 5 with currentRatio 1 and minDebt 2
     * gives 1205. Input 0 with both checks passing disables the button yet posts 0.
     */
    fun onInputChanged(inputValueString: String,cdp: CdpDetails) {
        val value = inputValueString.parseOrZero()
        val isValid = value <= maxAmount
        val isCurrentRatioValid = (currentRatio >= minDebt)


        if (value > zero && isValid && isCurrentRatioValid) {
            showValidState(
                value, maxAmount, cdp
            )
        } else {
            showInvalidState(cdp)
        }
        // 1201: amount above the available maximum, 1205: ratio below the minimum
        validationCode.postValue(if (!isValid) {
            1201
        } else if (!isCurrentRatioValid) {
            1205
        } else 0)
    }

    fun updateMinDebtText(){
        // Formats maxAmount rounded down, so before a successful load this posts the rounded-down
        // zero.
        minDebtText.postValue(roundDown(maxAmount).toString())
    }

    fun loadWalletBalance(cdp: CdpDetails) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why the LiveData here is
            // assigned through value rather than postValue.
            loadingState.value = true
            var error = 0
             when (val accountResult = kavaAssetRepository.getCosmosAccountData()) {
                is Result.Success -> {
                     maxAmount = accountResult.data.accountValue.getBnbAmount()
                     currentRatio = accountResult.data.accountValue.getKavaAmount()
                     minDebt = kavaAssetRepository.getBalance(accountResult.data.wallet.selectedChain)
                    priceLiveData.value = maxAmount
                }
                 is Result.Error -> error = accountResult.errorCode
            }
            loadingState.value = false
            errorCode.value = error
            // Re-validates after every load, whether it succeeded or failed, so the button, code
            // and cdpState match the current limits.
            onInputChanged("",cdp)
        }
    }

    fun onTransactionInitiated() {
        viewModelScope.launch {
            // Nothing is tracked when no wallet is selected.
            kavaAssetRepository.getSelectedMultiWallet()?.let { multiWalletEntity ->
                val properties = TransactionInitiatedEvent()
                    .withWallet(
                        multiWalletEntity.selectedAddressLabel,
                        kavaAssetRepository.getAddress(multiWalletEntity.selectedChain),
                        multiWalletEntity.importType.getStatusLabel()
                    ).withInteractWith("cdp").withInteractFor("deposit").build()
                analytics.trackWithProperties(properties)
            }
        }
    }
}
