/*
 * Holds the state of a vault deposit form and turns each typed amount into either a pending
 * deposit or a cleared form. The balance fetched by loadWalletBalance becomes the cap that
 * onAmountChanged checks amounts against. deposit then reads the amount that onAmountChanged last
 * wrote to inputValue, asks the repository for transaction parameters and publishes loading,
 * failure or the result through errorEvent.
 */
package app.maker2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.isSelfCustody
import app.exchange.TransactionParamsMeta
import app.elrodor.Vault
import app.elrodor.getProtocolId
import app.network.OperationResult
import app.network.Selection
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.isValidAmount
import app.wallet.util.orZero
import app.wallet.util.parseDecimal
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import wallet.vault.VaultRepository
import kotlinx.coroutines.launch
import java.math.BigDecimal

class DepositsViewModel(private val makerActionsRepository: VaultRepository) : ViewModel() {
    /**
     * Cap for the amount, filled asynchronously by loadWalletBalance through postValue.
     */
    val maxDeposit = MutableLiveData<BigDecimal>()
    val exceedsMax = MutableLiveData<Boolean>()
    /**
     * Vault, accepted amount and the cap that was in force when the amount was accepted.
     */
    val pendingDeposit = MutableLiveData<Triple<Vault, BigDecimal, BigDecimal>>()
    val selectedVault = MutableLiveData<Vault>()
    val inputValue = MutableLiveData<String>()
    val statusMessage = MutableLiveData<Selection>()
    val errorEvent = MutableLiveData<OperationResult<TransactionParamsMeta>>()
    /**
     * Aliases that return the same LiveData objects, not separate ones.
     */
    val status get() = statusMessage
    val errorEvents get() = errorEvent

    private fun showValidDeposit(vault: Vault, amount: BigDecimal, maxDeposit: BigDecimal) {
        inputValue.value = amount.toString()
        statusMessage.value = Selection.valid()
        pendingDeposit.value = Triple(vault, amount, maxDeposit)
    }
    private fun resetToVault(vault: Vault) {
        inputValue.value = ""
        statusMessage.value = Selection.cleared()
        selectedVault.value = vault
    }
    /**
     * The scaled value must be positive and the raw value must not exceed the cap. For example,
     * with a cap of 5, input 6 resets the form and flags the excess, while input 2 becomes pending
     * if its scaled value is above zero.
     */
    fun onAmountChanged(inputValueString: String, vault: Vault) {
        val value = parseDecimal(inputValueString)
        val scaled = divideByPowerOfTenScaled(value)
        val isWithinMax = value <= orZero(maxDeposit.value)
        if (scaled > BigDecimal.ZERO && isWithinMax) {
            showValidDeposit(vault, value, orZero(maxDeposit.value))
        } else {
            resetToVault(vault)
        }
        // Set on both paths, so an input of zero clears the form but reports no excess.
        exceedsMax.value = isWithinMax.not()
    }
    fun deposit(vault: Vault) {
        val amount = inputValue.value.orEmpty()
        // A vault id of 0 is rejected before the amount is checked, and neither early return posts
        // a loading state.
        if (vault.id == 0) {
            setErrorCode(errorEvent)
            return
        }
        if (!isValidAmount(amount)) {
            setErrorCode(errorEvent)
            return
        }
        viewModelScope.launch {
            // Loading is posted before the repository call so observers can show progress.
            errorEvent.postValue(OperationResult.loading())
            val txParams = makerActionsRepository.depositToken(vault.id, amount, vault.ilk, vault.getProtocolId())
            // A null result maps to error code 1503 and ends the coroutine before the wallet
            // lookup.
            if (txParams == null) {
                setErrorCode(errorEvent, 1503)
                return@launch
            }
            val selectedWallet = makerActionsRepository.getSelectedWallet()
            // When no wallet is selected, null is passed to isSelfCustody.
            val canTransact = selectedWallet?.importType.isSelfCustody()
            val params = TransactionParamsMeta(canTransact, txParams)
            setData(errorEvent, params)
        }
    }
    fun loadWalletBalance(tokenSymbol: String) {
        viewModelScope.launch {
            val balance = makerActionsRepository.getBalance(tokenSymbol)
            maxDeposit.postValue(balance)
        }
    }
}
