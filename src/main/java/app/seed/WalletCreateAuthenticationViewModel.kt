/*
 * Creates a wallet from a PIN on the injected dispatcher and publishes the outcome in authResult.
 * It first calls postIdle, then posts either success with the new wallet paired with its PIN, or
 * an error carrying the repository's Left value.
 */
package app.seed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.OperationResult
import app.wallet.model.MultiWallet
import app.wallet.util.postIdle
import either.Either
import app.wallet.create.domain.WalletCreateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class WalletCreateAuthenticationViewModel(
    private val walletCreateRepository: WalletCreateRepository,
    private val ioDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * On success the created wallet is paired with the PIN that made it, so observers receive both
     * together.
     */
    val authResult = MutableLiveData<OperationResult<Pair<MultiWallet,String>>>()

    fun createWallet(pincode: String) {
        viewModelScope.launch(ioDispatcher) {
            authResult.postIdle()

            // Either.Left and Either.Right are the only two cases, so the when expression covers
            // every result without an else branch.
            val result = when (val created = walletCreateRepository.createWallet(pincode)) {
                is Either.Right -> OperationResult.success(created.value to pincode)
                is Either.Left -> OperationResult.error(created.value)
            }
            authResult.postValue(result)
        }
    }
}
