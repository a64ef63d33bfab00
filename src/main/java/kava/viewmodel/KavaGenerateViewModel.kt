/*
 * Drives a debt-generation input screen: loadWalletBalance loads maxDebt, currentRatio and
 * minDebt, then re-runs onInputChanged. Each input change then chooses between showValidState and
 * showInvalidState. A ratio check decides whether validateGenerate is called, and its result
 * becomes the posted validation code. The button is enabled only for a positive amount with code
 * 0. onTransactionInitiated sends a single analytics event tagged as a cdp generate.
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
import app.maker.validateGenerate
import app.network.Selection
import app.wallet.util.Constants
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.orOne
import app.wallet.util.parseOrZero
import app.wallet.util.zero
import java.math.BigDecimal
import kava.KavaService
import kotlinx.coroutines.launch

class KavaGenerateViewModel(
    private val kavaAssetRepository: KavaService,
    private val analytics: EventTracker
) : ViewModel() {

    val errorCode = MutableLiveData<Int>()
    val depositDetails: MutableLiveData<Triple<CdpDetails, BigDecimal, BigDecimal>> =
        MutableLiveData()
    val cdpState = MutableLiveData<CdpDetails>()
    val validationCode = MutableLiveData<Int>()

    val buttonState = MutableLiveData<Selection>()
    val loadingState = MutableLiveData<Boolean>()
    val collateralValueText = MutableLiveData<String>()
    /**
     * maxDebt is only forwarded inside depositDetails and takes no part in validation.
     */
    private var maxDebt = zero
    private var currentRatio = zero
    private var minDebt = zero


    /**
     * Leaves collateralValueText and depositDetails at their last posted values.
     */
    private fun showInvalidState(cdpDetails: CdpDetails) {
        buttonState.value = Selection.disabled()
        cdpState.value = cdpDetails
    }

    private fun showValidState(
        cdpDetails: CdpDetails,
        value: BigDecimal,
        max: BigDecimal
    ) {
        buttonState.postValue(Selection.enabled())
        // Observers read the Triple by position: the details, the entered amount, then maxDebt.
        depositDetails.postValue(Triple(cdpDetails, value, max))
        // The displayed value is the amount multiplied by the USDX quote rate, passed through
        // orOne.
        collateralValueText.postValue(formatCurrencyWithMinimum(value.multiply(cdpDetails.debtGenerate.debtTokenCurrencyRate.orOne())))
    }

    fun onInputChanged(inputValueString: String, cdp: CdpDetails) {
        val value = inputValueString.parseOrZero()
        val minimumDebtText = cdp.debtPayback.debtValue
        val depositedDebtText = cdp.debtGenerate.debtValue
        // 1205: ratio below the minimum
        var validation = 1205
        // With currentRatio 1 and minDebt 2, the code stays 1205 and validateGenerate is never
        // called. With currentRatio 2 and minDebt 2, it is called with the payback and generate
        // debt values of cdp and the mandatory minimum constant.
        if (currentRatio >= minDebt) {
            validation = validateGenerate(
                value, minimumDebtText, depositedDebtText, Constants.MANDATORY_MIN_DEBT_KAVA
            )
        }
        // Assigned directly, so observers receive the code before the posted updates from
        // showValidState.
        validationCode.value = validation
        // A positive amount is still rejected whenever validation returned anything other than 0.
        if (value > BigDecimal.ZERO && validation == 0) {
            showValidState(
                cdp, value, maxDebt
            )
        } else {
            showInvalidState(cdp)
        }
    }

    /**
     * On error the three limits keep their previous values, and the re-run of onInputChanged still
     * happens.
     */
    fun loadWalletBalance(cdp: CdpDetails) {
        viewModelScope.launch {
            loadingState.value = true
            var error = 0
             when (val accountResult = kavaAssetRepository.getCosmosAccountData()) {
                is Result.Success -> {
                     maxDebt = accountResult.data.accountValue.getUsdxAmount()
                     currentRatio = accountResult.data.accountValue.getKavaAmount()
                     minDebt = kavaAssetRepository.getBalance(accountResult.data.wallet.selectedChain)
                }
                 is Result.Error -> error = accountResult.errorCode
            }
            loadingState.value = false
            errorCode.value = error
            onInputChanged("", cdp)
        }
    }

    fun onTransactionInitiated() {
        viewModelScope.launch {
            // No event is sent when no wallet is selected.
            kavaAssetRepository.getSelectedMultiWallet()?.let { multiWalletEntity ->
                val properties = TransactionInitiatedEvent()
                    .withWallet(
                        multiWalletEntity.selectedAddressLabel,
                        kavaAssetRepository.getAddress(multiWalletEntity.selectedChain),
                        multiWalletEntity.importType.getStatusLabel()
                    ).withInteractWith("cdp").withInteractFor("generate").build()
                analytics.trackWithProperties(properties)
            }
        }
    }
}
