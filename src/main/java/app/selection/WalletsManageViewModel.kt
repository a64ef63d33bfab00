/*
 * Holds the state for a wallet management screen in two LiveData streams: loadingState for
 * repository work and navigationState for the next Screen or a numeric error code. onManageWallet
 * and removeWallet run in viewModelScope, post loading, wait for the repository call, then post
 * true. setBackupPhrase and openBackupPhraseScreen post either a Screen or an error code to
 * navigationState.
 */
package app.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.WalletBackupInfo
import app.events.EventTracker
import app.events.WalletRemovedEvent
import app.network.OperationResult
import app.screen.Screen
import app.wallet.SimpleWallet
import app.wallet.model.WalletRepository
import app.wallet.util.isNotEmpty
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet2.WalletManageData
import kotlinx.coroutines.launch

class WalletsManageViewModel(
    private val walletsRepository: WalletRepository,
    private val analytics: EventTracker,
) : ViewModel() {
    /**
     * Only ever receives loading or true here, so an observer sees when work ends but not whether
     * it failed.
     */
    val loadingState = MutableLiveData<OperationResult<Boolean>>()

    val navigationState = MutableLiveData<OperationResult<Screen>>()

    /**
     * A null list skips the repository call entirely.
     */
    private suspend fun unsubscribeWallets(addresses: List<String>?) {
        addresses?.let {
            walletsRepository.removeAddresses(it)
        }
    }

    /**
     * Each event reports exactly one wallet, by its displayAddress, with the count as the string
     * "1".
     */
    private fun trackWalletRemoved(wallet: SimpleWallet) {
        analytics.trackWithProperties(
            WalletRemovedEvent(
                walletIds = listOf(wallet.displayAddress),
                removedCount = "1"
            )
        )
    }

    fun onManageWallet(walletManageData: WalletManageData) {
        viewModelScope.launch {
            loadingState.value = OperationResult.loading()
            walletsRepository.manageWallet(walletManageData)
            // Runs only after manageWallet returns, and loading ends only after both calls finish.
            unsubscribeWallets(walletManageData.disconnectedAddresses)
            loadingState.setData(true)
        }
    }

    fun setBackupPhrase(backupPhrase: String?) {
        // Both null and empty input give error code 1159.
        if (backupPhrase.isNullOrEmpty()) {
            navigationState.setErrorCode(1159)
        } else {
            navigationState.setData(Screen.OpenCreateWallet(backupPhrase))
        }
    }

    fun openBackupPhraseScreen(walletId: String?, reason: String?) {
        viewModelScope.launch {
            // Taken before removeWallet, so it lists the wallets as they were before that call.
            val addresses = walletsRepository.getAllWallets().map { it.displayAddress }.toList()
            // If either argument fails isNotEmpty, error 1111 is posted and no wallet is removed.
            if (!walletId.isNotEmpty() || !reason.isNotEmpty()) {
                navigationState.value = OperationResult.error(1111)
                return@launch
            }
            val wallet = walletsRepository.removeWallet(walletId ?: "")

            // The reason argument becomes the pincode, while the reason field is fixed at 2. A
            // null from removeWallet gives error 1111.
            val result = wallet?.let {
                OperationResult.Success<Screen>(
                    Screen.OpenRecoveryPhrase(
                        WalletBackupInfo(
                            walletId = walletId,
                            walletAddresses = addresses,
                            pincode = reason ?: "",
                            reason = 2,
                            importType = it.importType,
                        )
                    )
                )
            } ?: OperationResult.error(1111)
            navigationState.value = result
        }

    }

    fun removeWallet(wallet: SimpleWallet) {
        viewModelScope.launch {
            // Tracked before findLinkedWallets runs, so the event is sent whatever that call does.
            trackWalletRemoved(wallet)
            loadingState.value = OperationResult.loading()
            walletsRepository.findLinkedWallets(wallet)
            loadingState.setData(true)
        }
    }
}
