/*
 * Adds a demo wallet from a user-entered address or name: the input is lowercased, resolved
 * through the repository, and then saved with the default chain. Results return through onSuccess
 * and onError callbacks into state, which ends as Home on success or as a resolved error. Each
 * step runs in its own viewModelScope coroutine, so clearing the ViewModel cancels a pending
 * resolve or save.
 */
package features.walletadd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.chain2.Chain
import app.events.DemoWalletAddedEvent
import app.events.EventTracker
import app.network.OperationResult
import app.screen.Screen
import app.wallet.facade.WalletAddRepository
import app.wallet.util.resolveError
import app.wallet.util.setData
import either.Either
import java.util.Locale
import kotlinx.coroutines.launch

class WelcomeDemoViewModel(
        private val walletAddRepository: WalletAddRepository,
        private val analytics: EventTracker
) : ViewModel() {

    val state = MutableLiveData<OperationResult<Screen>>()

    fun onDemoWalletSubmitted(addressOriginal: String, name: String) {
        // A fixed English locale keeps lowercasing independent of the device locale, avoiding
        // cases like the Turkish dotted i.
        val ensName = addressOriginal.lowercase(Locale.ENGLISH)
        // Resets state to idle before the asynchronous lookup starts.
        state.value = OperationResult.Idle()
        addDemoWallet(
                address = ensName,
                name = name,
                onSuccess = {
                    trackDemoEvent()
                    state.value = OperationResult.success(Screen.Home)
                },
                onError = {
                    state.value = OperationResult.error<Screen>(it).resolveError()
                }
        )
    }

    private fun addDemoWallet(
            address: String,
            name: String,
            onSuccess: (Boolean) -> Unit, onError: (Int) -> Unit
    ) {
        viewModelScope.launch {
            // Lowercases again with the default locale and trims, so " Foo.eth " becomes "foo.eth"
            // before lookup.
            val result = walletAddRepository.resolveEns(address.lowercase().trim())
            when (result) {
                is Result.Success -> {
                    // The resolved address, not the typed input, is what gets stored.
                    persistWalletData(
                            address = result.data,
                            name = name,
                            onSuccess = onSuccess,
                            onError = onError
                    )
                }
                is Result.Error -> {
                    onError(result.errorCode)
                }
            }
        }
    }

    private fun persistWalletData(
            address: String,
            name: String,
            onSuccess: (Boolean) -> Unit, onError: (Int) -> Unit
    ) {
        viewModelScope.launch {
            // Saves with account source NA and only the default chain; the store key is the
            // current epoch time in milliseconds as text.
            when (val result = walletAddRepository.addWallet(
                    address = address,
                    name = name,
                    importWalletTypeValue = AccountSource.NA.type,
                    chains = listOf(Chain.defaultChain()),
                    keyStoreKey = System.currentTimeMillis().toString()
            )) {
                is Either.Left -> {
                    // Left carries an integer error code that is passed straight to onError.
                    onError(result.value)
                }

                is Either.Right -> {
                    onSuccess(true)
                }
            }
        }
    }

    private fun trackDemoEvent() {
        analytics.trackSimple(DemoWalletAddedEvent)
    }

    fun goBackToPreviousScreen() {
        viewModelScope.launch {
            state.setData(Screen.Onboarding)
        }
    }
}
