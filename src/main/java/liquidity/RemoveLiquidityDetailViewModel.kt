/*
 * Sends a transaction-initiated analytics event for removing liquidity. The event carries the
 * selected wallet's address, chain label and import-status label, the caller's interactWith value
 * and a fixed "remove-liquidity" purpose.
 */
package liquidity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.liquidity2.LiquidityPoolRepository
import kotlinx.coroutines.launch

class RemoveLiquidityDetailViewModel(
    private val repository: LiquidityPoolRepository,
    private val analytics: EventTracker
) : ViewModel() {

    fun trackTransactionInitiated(interactWith: String) {
        viewModelScope.launch {
            // With no selected wallet the let is skipped and no event is sent.
            repository.getSelectedWallet()?.let { wallet ->
                TransactionInitiatedEvent()
                    .withWallet(wallet.displayAddress, wallet.chain.label(), wallet.importType.getStatusLabel())
                    .withInteractWith(interactWith)
                    .withInteractFor("remove-liquidity")
                    .let { analytics.trackWithProperties(it.build()) }
            }
        }
    }
}
