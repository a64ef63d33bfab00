/*
 * Drives the social sign-in screen through three LiveData outputs, in order. start fills
 * providers, onLoginSuccess posts the PIN mode, and onPinEntered imports the key, reporting
 * loading and then success or error in state. Every update after start runs in viewModelScope, so
 * pending work stops when the view model is cleared.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.network.OperationResult
import app.wallet.model.MultiWallet
import com.rentenix.R
import com.web3auth.core.types.Provider
import either.Either
import kotlinx.coroutines.launch
import loginproviders.LoginProvider
import wallet.WalletGateway

/**
 * Social sign-in: the providers offered, then the PIN, then the signed-in account's private key
 * imported as a wallet.
 */
class SocialAuthViewModel(private val walletGateway: WalletGateway) : ViewModel() {

    val providers = MutableLiveData<List<LoginProvider>>()
    val pinRequest = MutableLiveData<Int>()
    val state = MutableLiveData<OperationResult<MultiWallet>>()

    fun start() {
        providers.value = listOf(LoginProvider(R.string.login_provider_google, R.drawable.ic_google_logo_48, Provider.GOOGLE))
    }

    /**
     * 1 asks for the PIN already set, 2 sets the first one.
     */
    fun onLoginSuccess() {
        viewModelScope.launch {
            pinRequest.value = if (walletGateway.hasPinSet()) 1 else 2
        }
    }

    fun onPinEntered(pincode: String, privateKey: String?) {
        // Without a key, nothing is imported and state keeps its last value.
        privateKey ?: return
        viewModelScope.launch {
            state.value = OperationResult.loading()
            // The current time in milliseconds, as text, is the import's last argument.
            val key = System.currentTimeMillis().toString()
            // Left carries the failure and Right the imported wallet. Each is mapped onto the same
            // state LiveData that showed loading.
            state.value = when (val result = walletGateway.importWallet(DataHolder(privateKey), "", pincode, Chain.ethereum, key)) {
                is Either.Left -> OperationResult.error(result.value)
                is Either.Right -> OperationResult.success(result.value)
            }
        }
    }
}
