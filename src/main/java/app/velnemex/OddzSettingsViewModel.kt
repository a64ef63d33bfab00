/*
 * Holds the slippage tolerance and transaction deadline for a settings screen, loading them from
 * the repository, checking each edit and saving both together. loadSettings fetches the stored
 * pair, copies it into the slippage and deadline fields and publishes it to the screen.
 * updateSlippage and updateDeadline set their error flags and change a field only when the new
 * value is in range. saveOddzPreferences writes whatever the two fields hold at that moment, which
 * is 0.1 and 10 if neither a load nor a valid update has finished.
 */
package app.velnemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.SlippageUpdatedEvent
import app.jalnelin.OddzOptionsRepository
import java.math.BigDecimal
import kotlinx.coroutines.launch

class OddzSettingsViewModel(
    private val oddzOptionsRepository: OddzOptionsRepository,
    private val analytics: EventTracker,
) : ViewModel() {

    /**
     * The pair holds slippage first and deadline second, in the order the repository returns them.
     */
    private val settingsConfigs = MutableLiveData<Pair<BigDecimal, Int>>()
    private val deadlineError = MutableLiveData<Boolean>()
    private val slippageError = MutableLiveData<Boolean>()

    private var slippage: BigDecimal = BigDecimal("0.1")
    private var deadline = 10

    fun getSettings(): MutableLiveData<Pair<BigDecimal, Int>> = settingsConfigs
    fun getSlippageError(): MutableLiveData<Boolean> = slippageError
    fun getDeadlineError(): MutableLiveData<Boolean> = deadlineError

    /**
     * Inclusive range 1 to 600, so 600 passes while 0 and 601 fail.
     */
    private fun isDeadlineValid(transactionDeadline: Int): Boolean = transactionDeadline in 1 until 601

    fun loadSettings() {
        viewModelScope.launch {
            val result = oddzOptionsRepository.getSlippageSettings()
            slippage = result.first
            deadline = result.second
            settingsConfigs.value = result
        }
    }

    /**
     * Both bounds are inclusive and compared by value, so 0.1, 0.10 and 10 all pass while 0.09
     * fails.
     */
    private fun isSlippageValid(slippageTolerance: BigDecimal): Boolean =
        slippageTolerance <= getMaxSlippage() && slippageTolerance >= getMinSlippage()

    fun saveOddzPreferences() {
        viewModelScope.launch {
            // The event is sent from its own coroutine and is not awaited, so the write below does
            // not wait for the wallet lookup.
            trackSlippageUpdate(slippage)
            oddzOptionsRepository.setSlippage(slippage, deadline)
        }
    }

    fun updateDeadline(newDeadline: Int) {
        val deadlineValid = isDeadlineValid(newDeadline)
        // An invalid value raises the error flag but keeps the previous deadline, so a later save
        // writes the last valid one.
        deadlineError.value = !deadlineValid
        if (deadlineValid) {
            deadline = newDeadline
        }
    }

    fun updateSlippage(slippageTolerance: BigDecimal) {
        val slippageValid = isSlippageValid(slippageTolerance)
        // Works like updateDeadline: an out-of-range value only raises the error, and slippage
        // keeps its last valid value.
        slippageError.value = !slippageValid
        if (slippageValid) {
            slippage = slippageTolerance
        }
    }

    private fun trackSlippageUpdate(slippageValue: BigDecimal) {
        viewModelScope.launch {
            val wallet = oddzOptionsRepository.getSelectedWallet()
            // No event is sent when no wallet is selected.
            wallet?.let {
                analytics.trackWithProperties(
                    SlippageUpdatedEvent(
                        address = it.displayAddress,
                        chainName = it.chain.chainName,
                        walletMode = it.importType.getStatusLabel(),
                        dapp = "oddz",
                        newSlippage = slippageValue.toString()
                    )
                )
            }
        }
    }
}
