/*
 * Connects push-notification wallet-switch data to NotificationRepository and ChainRegistry. It
 * exposes the fetched wallet status and a chain display name as LiveData.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.notification3.FcmWalletSwitchData
import app.notification3.NotificationRepository
import app.fcm.WalletStatus
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val notificationRepository: NotificationRepository,
    private val frontierChainConfiguration: ChainRegistry
) : ViewModel() {


    val notificationLiveData = MutableLiveData<WalletStatus>()
    val walletNameLiveData = MutableLiveData<String>()

    fun fetchWalletStatus(fcmWalletSwitchData: FcmWalletSwitchData) {
        viewModelScope.launch {
            // The notification's coinId and walletAddress go straight to getSwitchWalletStatus.
            // Observers see the status only after the coroutine finishes.
            val chain = fcmWalletSwitchData.coinId
            val address = fcmWalletSwitchData.walletAddress
            notificationLiveData.postValue(notificationRepository.getSwitchWalletStatus(chain, address))
        }
    }

    /**
     * Runs on the caller's thread with the wallet id used as the chain id for the lookup.
     * postValue still delivers the name on the main thread.
     */
    fun updateWalletName(walletId: Int) {
        val chain = frontierChainConfiguration.getChainById(walletId)
        walletNameLiveData.postValue(chain.displayName)
    }

    /**
     * No LiveData reports whether the switch finished.
     */
    fun selectWallet(walletId: Int, walletAddress: String) {
        viewModelScope.launch {
            notificationRepository.switchWallet(walletId, walletAddress)
        }
    }
}
