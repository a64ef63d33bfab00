/*
 * Checks a recipient and two required inputs, then publishes a single numeric result code through
 * LiveData for observers.
 */
package app.nft2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.util.containsDecimal
import app.wallet.util.isEvmAddress

class AddressValidationViewModel : ViewModel() {
    val errorCode = MutableLiveData<Int>()
    fun validateRecipient(toAddressOrEns: String, primaryInput: String?, secondaryInput: String?) {
        // 2028: an input is missing, 2029: the recipient is not a valid address, 0: valid
        val code = when {
            // Uses a non-short-circuit or, so both checks run; a missing input takes priority over
            // a bad address.
            primaryInput.isNullOrEmpty() or secondaryInput.isNullOrEmpty() -> 2028
            // The recipient passes if it is an EVM address or contains a decimal.
            !toAddressOrEns.isEvmAddress() && !toAddressOrEns.containsDecimal() -> 2029
            else -> 0
        }
        // setValue must be called on the main thread.
        errorCode.setValue(code)
    }
}
