/*
 * Drives the debt payback screen for a CDP. fetchWalletBalance loads the account's USDX and KAVA
 * amounts and a chain balance into private fields, then re-runs onAmountChanged with an empty
 * amount. Each amount change checks the input against those cached figures and publishes a
 * validation code and a full-payback flag. It then either posts a preview with its USD value or
 * falls back to a disabled idle state. onTransactionInitiated separately reports a payback event
 * to analytics for the selected wallet.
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
import app.maker.validatePayback
import app.network.Selection
import app.wallet.util.Constants
import app.wallet.util.formatUsdValue
import app.wallet.util.normalizeScale
import app.wallet.util.orOne
import app.wallet.util.parseOrZero
import app.wallet.util.scaleOf
import app.wallet.util.zero
import kava.KavaService
import kotlinx.coroutines.launch
import java.math.BigDecimal

class KavaPaybackViewModel(
    private val kavaAssetRepository: KavaService, private val analytics: EventTracker
) : ViewModel() {


    val errorCode = MutableLiveData<Int>()

    val previewCdp = MutableLiveData<Triple<CdpDetails, BigDecimal, BigDecimal>>()
    val updatedCdp = MutableLiveData<CdpDetails>()
    val validationCode = MutableLiveData<Int>()
    val status = MutableLiveData<Selection>()
    val loading = MutableLiveData<Boolean>()
    val isFullPayback = MutableLiveData<Boolean>()
    val usdValue = MutableLiveData<String>()
    /**
     * These are cached by fetchWalletBalance and stay zero until it completes, so an early amount
     * change finds collateral >= minimumDebt true and goes through validatePayback.
     */
    private var outstandingDebt = zero
    private var collateral = zero
    private var minimumDebt = zero
    private var walletName = ""

    /**
     * Writes synchronously with .value: it disables the action and republishes the CDP unchanged.
     */
    private fun postIdleState(cdp: CdpDetails) {
        status.value = Selection.disabled()
        updatedCdp.value = cdp
    }
    /**
     * Uses postValue, so these updates land after the synchronous validationCode and isFullPayback
     * writes.
     */
    private fun postPreview(cdp: CdpDetails, newValue: BigDecimal, value: BigDecimal, isFullPayback: Boolean) {
        status.postValue(Selection.enabled())
        previewCdp.postValue(Triple(cdp, newValue, value))
        // The USD figure is the amount times the debt token rate passed through orOne; for
        // example, 20 at a rate of 1.5 gives 30.
        usdValue.postValue(formatUsdValue(newValue.multiply(orOne(cdp.debtPayback.debtTokenCurrencyRate))))
    }
    fun onAmountChanged(inputValueString: String, cdp: CdpDetails) {
        val inputValue = parseOrZero(inputValueString)
        val newValue = normalizeScale(inputValue)
        val value = scaleOf(cdp.debtPayback.debtValue)
        // Validation only runs when collateral covers minimumDebt; for example, collateral 3
        // against minimumDebt 10 skips validatePayback and yields 1205, which also forces the idle
        // state below.
        val validationCode = if (collateral >= minimumDebt) {
            validatePayback(
                outstandingDebt,
                inputValue,
                value,
                Constants.MANDATORY_MIN_DEBT_KAVA,
            )
        } else {
            1205 // minimum debt
        }
        this@KavaPaybackViewModel.validationCode.value = validationCode
        // compareTo ignores scale, so 1.0 and 1.00 count as equal here.
        val isFullPayback = inputValue.compareTo(value) == 0
        this.isFullPayback.value = isFullPayback
        // Only a positive amount with code 0 gets a preview; any other case, a zero amount
        // included, returns to the idle state.
        if (newValue > BigDecimal.ZERO && validationCode == 0) postPreview(cdp, inputValue, outstandingDebt, isFullPayback) else postIdleState(cdp)
    }


    //fetch balance
    fun fetchWalletBalance(cdp: CdpDetails) {
        // Runs on viewModelScope, so the direct .value writes happen on the main thread; loading
        // brackets the fetch, and errorCode stays 0 unless the service returns an error.
        viewModelScope.launch {
            loading.value = true
            var errorCode = 0
            when (val result = kavaAssetRepository.getCosmosAccountData()) {
                is Result.Success -> {
                    val accountData = result.data
                    val wallet = accountData.wallet
                    val chain = wallet.selectedChain
                    outstandingDebt = accountData.accountValue.getUsdxAmount()
                    collateral = accountData.accountValue.getKavaAmount()
                    minimumDebt = kavaAssetRepository.getBalance(chain)
                    walletName = chain.symbol

                }

                is Result.Error -> errorCode = result.errorCode
            }
            loading.value = false
            this@KavaPaybackViewModel.errorCode.value = errorCode
            // Re-validates with an empty amount so the screen reflects the freshly loaded
            // balances.
            onAmountChanged("", cdp)
        }
    }

    fun onTransactionInitiated() {
        viewModelScope.launch {
            // Nothing is tracked when no multi-wallet is selected.
            kavaAssetRepository.getSelectedMultiWallet()?.let { wallet ->
                analytics.trackWithProperties(
                    TransactionInitiatedEvent().withWallet(
                        wallet.selectedAddressLabel,
                        kavaAssetRepository.getAddress(wallet.selectedChain),
                        getStatusLabel(wallet.importType)
                    ).withInteractWith("cdp").withInteractFor("payback").build()
                )
            }
        }
    }

}
