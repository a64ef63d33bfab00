/*
 * Enables or disables a button based on the typed amount and reports transaction starts to
 * analytics. validateInput compares the parsed input with the lending's locked amount and
 * publishes the outcome through buttonState. onTransactionInitiated looks up the selected wallet
 * and, if there is one, sends a TransactionInitiatedEvent with the wallet and interaction details.
 */
package lending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Lending
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.Selection
import protocols.lending.data.LendingActionsRepository
import app.wallet.util.zero
import app.wallet.util.parseDecimal
import kotlinx.coroutines.launch

class LendingWithdrawViewModel(
    private val repository: LendingActionsRepository,
    private val analytics: EventTracker
) : ViewModel() {

    val buttonState = MutableLiveData<Selection>()

    private fun setButtonEnabled(enabled: Boolean) {
        buttonState.value = if (enabled) Selection.enabled() else Selection.disabled()
    }

    /**
     * The button is enabled only when 0 < input <= locked: with locked "5", the inputs "5" and
     * "2.5" enable it, while "0" and "5.1" disable it.
     */
    fun validateInput(inputValue: String, lending: Lending) {
        val input = inputValue.parseDecimal()
        val lock = lending.locked.parseDecimal()
        setButtonEnabled(
            input > zero &&
                    input <= lock)
    }

    fun onTransactionInitiated(interactWith: String, interactFor: String) {
        viewModelScope.launch {
            val wallet = repository.getSelectedWallet()

            // If no wallet is selected, nothing is tracked.
            wallet?.let { wallet ->
                val event = TransactionInitiatedEvent()
                    .withWallet(
                        address = wallet.displayAddress,
                        chainName = wallet.chain.chainId,
                        walletMode = getStatusLabel(wallet.importType)
                    )
                    .withInteractWith(interactWith)
                    .withInteractFor(interactFor)

                analytics.trackWithProperties(event.build())
            }

        }
    }
}
