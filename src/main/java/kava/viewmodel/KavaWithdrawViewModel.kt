/*
 * Drives the collateral withdraw screen for a CDP. fetchWalletBalance caches the account's BNB and
 * KAVA amounts plus a chain balance, then re-runs onAmountChanged with an empty amount. Each
 * change checks the input against the CDP's withdrawable collateral and the minimum-debt
 * condition. It then posts either a preview (amount text, enabled status, withdraw details and USD
 * value) or a cleared empty state, followed by the validation code. onTransactionInitiated reports
 * a withdraw event to analytics for the selected wallet.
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
import app.wallet.util.formatUsdValue
import app.wallet.util.orOne
import app.wallet.util.parseOrZero
import app.wallet.util.zero
import kava.KavaService
import kotlinx.coroutines.launch
import java.math.BigDecimal

class KavaWithdrawViewModel(
    private val kavaAssetRepository: KavaService, private val analytics: EventTracker
) : ViewModel() {

    val errorCode = MutableLiveData<Int>()
    val validationCode = MutableLiveData<Int>()

    val withdrawDetails = MutableLiveData<KavaWithdrawDetails>()
    val updatedCdp = MutableLiveData<CdpDetails>()
    val amountText = MutableLiveData<String>()
    val status = MutableLiveData<Selection>()
    val loading = MutableLiveData<Boolean>()
    val usdValue = MutableLiveData<String>()

    /**
     * These stay zero until fetchWalletBalance succeeds, so an early amount change finds
     * collateral >= minimumDebt true.
     */
    private var outstandingDebt = zero
    private var collateral = zero
    private var minimumDebt = zero

    /**
     * Set synchronously with .value, unlike the posted updates in postPreview.
     */
    private fun postEmptyState(cdp: CdpDetails) {
        amountText.value = ""
        status.value = Selection.disabled()
        updatedCdp.value = cdp
    }

    /**
     * A valid preview enables status and echoes the amount back. All updates go through
     * postValue.
     */
    private fun postPreview(newValue: BigDecimal, value: BigDecimal, cdp: CdpDetails) {
        amountText.postValue(newValue.toString())
        status.postValue(Selection.enabled())
        withdrawDetails.postValue(KavaWithdrawDetails(newValue, value))
        usdValue.postValue(formatUsdValue(newValue.multiply(orOne(cdp.collateralWithdraw.collateralTokenCurrencyRate))))
    }

    fun onAmountChanged(inputValueString: String, cdp: CdpDetails) {
        val inputValue = inputValueString.parseOrZero()
        // Pairs each code with whether a preview is allowed, and the withdraw limit is checked
        // before the collateral condition. With a limit of 10, input 12 gives 1201, and input 8
        // with collateral below minimumDebt gives 1205.
        val validationCode = when {
            inputValue <= cdp.collateralWithdrawValue && collateral >= minimumDebt -> 0 to true
            inputValue > cdp.collateralWithdrawValue -> 1201 to false
            else -> 1205 to false // minimum debt
        }

        // A zero amount clears the form even when its code is 0.
        if (
            inputValue > zero
            &&
            validationCode.second
        ) postPreview(
            inputValue,
            outstandingDebt,
            cdp
        ) else postEmptyState(cdp)

        // Posted only after the preview or empty state has been written.
        validationCode(validationCode.first)
    }
    private fun validationCode(value: Int) {
        this.validationCode.postValue(value)
    }

    //fetch balance
    fun fetchWalletBalance(cdp: CdpDetails) {
        // Runs on viewModelScope; loading brackets the fetch, and errorCode stays 0 unless the
        // service returns an error.
        viewModelScope.launch {
            loading.value = true
            var errorCode = 0
            when (val result = kavaAssetRepository.getCosmosAccountData()) {
                is Result.Success -> {
                    val accountData = result.data
                    val wallet = accountData.wallet
                    val chain = wallet.selectedChain
                    // Withdraw reads the BNB balance as the outstanding amount, and here it only feeds
                    // the preview's walletBalance.
                    outstandingDebt = accountData.accountValue.getBnbAmount()
                    collateral = accountData.accountValue.getKavaAmount()
                    minimumDebt = kavaAssetRepository.getBalance(chain)

                }

                is Result.Error -> errorCode = result.errorCode
            }
            loading.value = false
            this@KavaWithdrawViewModel.errorCode.value = errorCode
            // Re-evaluates with an empty amount so the form reflects the loaded balances.
            onAmountChanged("", cdp)
        }
    }

    fun onTransactionInitiated() {
        viewModelScope.launch {
            // Tracks the withdraw event only when a multi-wallet is selected.
            kavaAssetRepository.getSelectedMultiWallet()?.let { wallet ->
                analytics.trackWithProperties(
                    TransactionInitiatedEvent().withWallet(
                        wallet.selectedAddressLabel,
                        kavaAssetRepository.getAddress(wallet.selectedChain),
                        getStatusLabel(wallet.importType)
                    ).withInteractWith("cdp").withInteractFor("withdraw").build()
                )
            }
        }
    }
}
