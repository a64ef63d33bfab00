/*
 * Holds two LiveData channels: one carries a wallet request built from an id and a set of enabled
 * integers, the other an address string.
 */
package app.swap.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashSet
import app.wallet2.WalletManageData

class WalletSelectViewModel : ViewModel() {

    val walletLiveData: MutableLiveData<WalletManageData> = MutableLiveData()
    val addressLiveData: MutableLiveData<String> = MutableLiveData()

    fun requestWallet(
        walletId: String,
        enabledWallets: HashSet<Int>
    ) {
        walletLiveData.postValue(WalletManageData(walletId, enabledWallets))
    }

    fun postAddress(value: String) {
        addressLiveData.postValue(value)
    }
}
