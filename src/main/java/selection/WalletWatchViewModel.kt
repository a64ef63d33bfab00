package selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Hands the coin picked in the coin selection sheet to the screen that opened it. */
class WalletWatchViewModel : ViewModel() {
    val selectedCoinId = MutableLiveData<Int?>()
}
