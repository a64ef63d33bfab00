/*
 * Holds exchange screen state in six MutableLiveData fields that the set and mark methods update
 * by assigning value. That assignment must happen on the main thread, so callers on background
 * threads would need to switch threads first.
 */
package app.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.SimpleWallet

class ExchangeViewModel : ViewModel() {
    val insufficientBalance = MutableLiveData<Boolean>()
    val exchangeEnabled = MutableLiveData<Boolean>()
    val selectedWallet = MutableLiveData<SimpleWallet>()
    val exchangeType = MutableLiveData<String>()
    /**
     * The first element is only ever set to true by setTransactionStatus; the second element
     * carries the status that was passed in.
     */
    val transactionStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    val actionCompleted = MutableLiveData<Boolean>()

    fun markActionCompleted() {
        // The flag is only ever set to true here, and no method in this class resets it.
        actionCompleted.value = true
    }

    fun markInsufficientBalance() {
        insufficientBalance.value = true
    }

    /**
     * @param status second value of the posted pair; the first is always true
     */
    fun setTransactionStatus(status: Boolean) {
        transactionStatus.value = Pair(true, status)
    }

    fun setSelectedWallet(wallet: SimpleWallet) {
        selectedWallet.value = wallet
    }

    fun setExchangeEnabled(enabled: Boolean) {
        exchangeEnabled.value = enabled
    }

    fun setExchangeType(exchangeType: String) {
        this.exchangeType.value = exchangeType
    }
}
