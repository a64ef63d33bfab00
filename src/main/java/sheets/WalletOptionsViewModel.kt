package sheets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet2.WalletManageData

/**
 * What the wallet details sheet asks of the screen that opened it: which chains the wallet shows,
 * and the wallet whose secret is to be shown (after its PIN).
 */
class WalletOptionsViewModel : ViewModel() {
    val manageData = MutableLiveData<WalletManageData>()
    val walletRequests = MutableLiveData<String>()

    fun setVisibility(walletId: String, visibilityFlags: HashSet<Int>) {
        manageData.value = WalletManageData(walletId, visibilityFlags)
    }

    fun onShowSecretClicked(walletId: String) {
        walletRequests.value = walletId
    }
}
