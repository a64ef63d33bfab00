/*
 * Holds the coin id chosen in the chain switch sheet; selectCoin publishes each pick to observers.
 */
package wallet.watch.presentation

import androidx.lifecycle.ViewModel
import app.wallet.util.MutableEvent

class ChainSwitchViewModel(
) : ViewModel() {

    private val selectedCoinLiveData = MutableEvent<Int>()
    val selectedCoin get() = selectedCoinLiveData

    fun selectCoin(coinId: Int) {
        selectedCoinLiveData.setValue(coinId)
    }
}
