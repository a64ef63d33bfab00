/*
 * Turns setup-screen actions into navigation targets or error codes, all published through one
 * state event. Each handler writes to state directly; createClicked first emits loading, then asks
 * the repository whether any wallets exist to choose the pin mode.
 */
package features.walletadd.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.OperationResult
import app.screen.Screen
import app.wallet.facade.WalletAddRepository
import app.wallet.util.MutableEvent
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import kotlinx.coroutines.launch

class WalletSetupViewModel(
        private val walletAddRepository: WalletAddRepository
) : ViewModel() {

    val state = MutableEvent<OperationResult<Screen>>()

    fun createClicked() {
        viewModelScope.launch {
            state.value = OperationResult.loading()
            // Pin mode is 1 when a wallet already exists and 2 when none does, so a first wallet
            // opens OpenPin(2).
            var pinDetails = 1
            val walletPresent = walletAddRepository.hasWallets()
            if(!walletPresent) pinDetails = 2
            state.setData(Screen.OpenPin(pinDetails))
        }
    }

    fun goBackToPreviousScreen(){
        viewModelScope.launch {
            state.setData(Screen.Onboarding)
        }
    }

    fun onInfoClicked(){
        state.setData(Screen.ErrorScreen)
    }

    fun onNameChanged(value: String?) {
        // A null or empty name emits error code 1159 instead of navigating.
        if(value == null || value.isEmpty()){
            state.setErrorCode(1159)
        } else{
            state.setData(Screen.OpenCreateWallet(value))
        }
    }

    fun onSkipClicked(){
        state.setData(Screen.UnknownScreen)
    }

    fun onRetryClicked(){
        state.setData(Screen.Maintenance)
    }

}
