/*
 * Validates a BNB transfer amount against balances read from KavaService and exposes the outcome
 * through LiveData fields that a screen observes. onInputChanged compares the parsed input to the
 * account's BNB balance, a computed maximum and the Kava balance. It then publishes a code and
 * network-name pair, and either shows the entered amount with a filled selection or resets to the
 * account details. validateAmount separately checks that the input stays positive at the token's
 * decimal scale. transactionInitiatedClick sends an analytics event for the selected wallet.
 */
package kava.viewmodel

import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.Selection
import app.wallet.util.TEN
import app.wallet.util.zero
import app.wallet.util.intOrZero
import app.wallet.util.maxOf
import app.wallet.util.parseDecimal
import app.wallet.util.parseOrZero
import app.wallet.util.truncateToDigits
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import kava.KavaService
import kotlinx.coroutines.launch
import java.math.BigDecimal

class TransferBnbToKavaChainViewModel(
    private val kavaAssetRepository: KavaService,
    private val analytics: EventTracker
) : ViewModel() {
    val transactionResult = MutableLiveData<Pair<Int, String>>()
    val validationError = MutableLiveData<Int>()
    val accountDetails = MutableLiveData<KavaAccountDetails>()
    val amountText = MutableLiveData<String>()
    val buttonState = MutableLiveData<Selection>()
    val transferEnabled = MutableLiveData<Boolean>()

    private fun showAccountDetails(details: KavaAccountDetails) {
        amountText.value = ""
        buttonState.value = Selection.empty()
        accountDetails.value = details
    }

    private fun showAmountState(amount: BigDecimal) {
        amountText.value = amount.toString()
        buttonState.value = Selection.filled()
    }

    fun onInputChanged(inputValue: String, accountDetails: KavaAccountDetails) {
        val interchainValue = accountDetails.accountValue.getKavaAmount()
        val kavaAssets = kavaAssetRepository.getBalance(Chain.kava)
        val amount = accountDetails.cdpAccount.bnbBalance
        val desired = inputValue.parseDecimal()
        val sufficientBnb = amount >= desired
        val sufficientKava = interchainValue >= kavaAssets
        val max = calculateMaxAmount(accountDetails)
        val sufficientMax = max >= desired

        // Result code (0 when the amount is valid) and the related network name
        val pair: Pair<Int, String> = when {
            // The first failing check wins, so a BNB shortage is reported before the maximum, and
            // the maximum before the Kava balance. Only the maximum and Kava failures carry a
            // network name.
            !sufficientBnb -> Pair(1201, "")
            !sufficientMax -> Pair(
                2100,
                kavaAssetRepository.getNetworkName(Chain.binance)
            )
            !sufficientKava -> Pair(
                2101,
                kavaAssetRepository.getNetworkName(Chain.kava)
            )
            else -> Pair(0, "")
        }

        // An input of "0" passes every check with code 0, but it still resets to the account
        // details because the amount must be strictly above zero.
        val state = zero < desired && pair.first == 0
        if (state) showAmountState(desired) else showAccountDetails(accountDetails)

        transactionResult.value = pair
    }

    fun refreshTransferEnabled() {
        transferEnabled.value = kavaAssetRepository.isTestNet()
    }

    fun calculateMaxAmount(accountDetails: KavaAccountDetails): BigDecimal {
        val bnbBalance = kavaAssetRepository.getBalance(Chain.binance)
        val amount = accountDetails.cdpAccount.bnbBalance
        // For example, a CDP balance of 5 and a repository Binance balance of 1.2 give 3.8. If the
        // repository balance is larger, the result is clamped to zero.
        return maxOf(amount - bnbBalance, zero).truncateToDigits()
    }

    fun transactionInitiatedClick() {
        viewModelScope.launch {
            val wallet = kavaAssetRepository.getSelectedMultiWallet()
            // When no wallet is selected, no event is sent.
            if (wallet != null) {
                val chain = wallet.selectedChain
                val address = kavaAssetRepository.getAddress(chain)
                TransactionInitiatedEvent()
                    .withWallet(
                        address = wallet.selectedAddressLabel,
                        chainName = address,
                        walletMode = wallet.importType.getStatusLabel()
                    )
                    .withInteractWith(address)
                    .withInteractFor("interchain")
                    .apply { analytics.trackWithProperties(build()) }
            }
        }
    }

    fun validateAmount(inputValue: String, decimals: Int?) {
        val multiplier = TEN.pow(decimals.intOrZero())
        // With 8 decimals, the input "0.000000005" scales to 0.5. toLong truncates that to 0, so
        // the input is rejected with 1201.
        val valid = inputValue.parseOrZero().multiply(multiplier).toLong() > 0L
        validationError.value = if (valid) 0 else 1201
    }
}
