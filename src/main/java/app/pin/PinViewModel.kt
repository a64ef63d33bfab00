/*
 * Handles PIN entry. submitPin sends six-character entries by step: step 1 verifies against the
 * repository, and step 2 records a first PIN and then checks its confirmation before saving.
 * Results go to state as PinState values, and repository calls run in viewModelScope coroutines.
 */
package app.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import security.pin.PinRepository

class PinViewModel internal constructor(
    private val pinRepository: PinRepository
) : ViewModel() {

    /**
     * Empty until the first step-2 entry, then compared against every later step-2 entry.
     */
    private var firstPin: String = ""
    val state: MutableLiveData<PinState> = MutableLiveData(PinState.Initial)

    fun submitPin(step: Int, enteredPin: String) {
        // Entries of any other length are ignored and leave state unchanged.
        if (enteredPin.length == 6) {
            when (step) {
                1 -> validatePin(enteredPin)
                2 -> {
                    if (firstPin.isEmpty()) {
                        firstPin = enteredPin
                        state.value = PinState.Confirming
                    } else {
                        validateConfirmPin(enteredPin)
                    }
                }
            }
        }
    }

    private fun validateConfirmPin(pin: String) {
        if (firstPin == pin) {
            viewModelScope.launch {
                pinRepository.savePin(pin)
                // Set only after savePin returns, so Created follows the save.
                state.value = PinState.Created(pin)
            }
        } else {
            state.value = PinState.Invalid
        }
    }

    private fun validatePin(pin: String) {
        viewModelScope.launch {
            if (pinRepository.verifyPin(pin)) {
                state.value = PinState.Verified(pin)
            } else {
                state.value = PinState.Invalid
            }
        }
    }
}
