/*
 * Loads a wallet's token balances from ChainDataSource and publishes progress and outcome as
 * OperationResult values on balancesLiveData. Each loadBalances call posts loading first and then
 * exactly one final state. The fragment observes these values and chooses its views from them.
 */
package app.tokens.nonevm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentenix.chain.ethereum.data.Balance
import app.wallet.SimpleWallet
import app.wallet.toChainWallet
import app.network.OperationResult
import app.chain2.ChainDataSource
import app.chain2.getCurrencySymbol
import app.chain.account.toBalances
import app.wallet.util.resolveError
import app.common.listitem.Result
import kotlinx.coroutines.launch

class NonEvmTokensViewModel(
    private val useCase: ChainDataSource
) : ViewModel() {

    /**
     * The value is set from viewModelScope, which runs on the main thread, so direct assignment is
     * used rather than postValue.
     */
    val balancesLiveData = MutableLiveData<OperationResult<List<Balance>>>()

    fun getNativeSymbol() = useCase.getCurrencySymbol()

    fun loadBalances(wallet: SimpleWallet) {
        viewModelScope.launch {
            balancesLiveData.value = OperationResult.loading()
            useCase.fetchBalances(wallet.toChainWallet()).run {
                when (this) {
                    is Result.Success -> {
                        // A null or empty token list becomes errorWithCode, which the fragment
                        // shows as the empty view rather than as a failure.
                        if (data.tokenBalances.isNullOrEmpty()) {
                            balancesLiveData.value = OperationResult.errorWithCode()
                        } else {
                            balancesLiveData.value = OperationResult.success(
                                data.tokenBalances.toBalances()
                            )
                        }
                    }
                    is Result.Error -> {
                        // The error code is wrapped and passed through resolveError before it is
                        // published.
                        balancesLiveData.value = OperationResult.error<List<Balance>>(errorCode).resolveError()
                    }
                }
            }
        }
    }
}
